/*
 * Binds GroupBuy car offers into rows showing the image, city, title, promotion, price,
 * struck-through market price, rebate text and certification and warranty tags. A tap on a row
 * goes to the OnClickListenInRecyclerView supplied by the caller, which receives the position and
 * the offer's id. The offers list is held by reference and read by position.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.entity.GroupBuy;
import com.lc.dsq.view.LineTextview;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilFormat;

import java.util.ArrayList;

public class GroupCarAdapter extends RecyclerView.Adapter<GroupCarAdapter.Holder> {
    private Context context;
    /**
     * Supplied by the caller; it receives every row tap and decides what happens.
     */
    private OnClickListenInRecyclerView onClickListenInRecyclerView;
    private ArrayList<GroupBuy> buyList;

    public GroupCarAdapter(Context context, ArrayList<GroupBuy> buyList, OnClickListenInRecyclerView onClickListenInRecyclerView) {
        this.context = context;
        this.buyList = buyList;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_car, parent, false);
        // Each inflated row is passed through the screen scale helper before its views are looked
        // up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, final int position) {

        // Declared final so the click listener below can report this offer's id.
        final GroupBuy carBuy = buyList.get(position);

        /**
         * 加载图片
         */
        GlideLoader.getInstance().get("http://www.mall.example/" + carBuy.getThumb_img(), viewHolder.groupCarImg);
        viewHolder.groupCarCity.setText(carBuy.getCar_city());
        viewHolder.groupCarTitle.setText(carBuy.getTitle());
        viewHolder.groupPromotion.setText(carBuy.getPromotion_y());
        // The price is built as a string with the currency sign before MoneyUtils formats it for
        // display.
        viewHolder.groupPrice.setText(MoneyUtils.setMoneyAndSymbol("¥" + carBuy.getPrice()));
        viewHolder.groupMarketPrice.setText("¥" + carBuy.getMarket_price());
        // A rebate of 0 hides the line with INVISIBLE rather than GONE, so the row keeps its
        // height whether or not a rebate is shown.
        if (carBuy.getRebate() != 0) {
            viewHolder.groupRebate.setVisibility(View.VISIBLE);
            // Points are the market price times the rebate percent; the double divisor keeps the
            // fraction, so a market price of "200000" with rebate 5 gives 200000 * 0.05 = 10000.0
            // before formatting. The market price must parse as a double here.
            viewHolder.groupRebate.setText("惠民" + carBuy.getRebate() + "%最多赠送" + UtilFormat.getInstance().formatPrice(Double.parseDouble(carBuy.getMarket_price()) * (carBuy.getRebate()/100.00)) + "积分");
        } else {
            viewHolder.groupRebate.setVisibility(View.INVISIBLE);
        }
        // A flag value of exactly 1 shows the tag; any other value removes it from the layout with
        // GONE.
        if (carBuy.getIs_quality_certification() == 1) {
            viewHolder.groupQualityCertification.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupQualityCertification.setVisibility(View.GONE);
        }
        if (carBuy.getIs_warranty() == 1) {
            viewHolder.groupWarranty.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupWarranty.setVisibility(View.GONE);
        }
        viewHolder.group_car_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string is passed as the type argument, so the listener tells car rows
                // apart only by position and id.
                onClickListenInRecyclerView.getPostionType(position, "",carBuy.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return buyList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private LinearLayout group_car_item_click;
        private ImageView groupCarImg;
        private TextView groupCarCity;
        private TextView groupCarTitle;
        private TextView groupPromotion;
        private TextView groupPrice;
        private LineTextview groupMarketPrice;
        private TextView groupRebate;
        private TextView groupQualityCertification;
        private TextView groupWarranty;

        public Holder(View itemView) {
            super(itemView);

            group_car_item_click = (LinearLayout) itemView.findViewById(R.id.group_car_item_click);
            groupCarImg = (ImageView) itemView.findViewById(R.id.group_car_img);
            groupCarCity = (TextView) itemView.findViewById(R.id.group_car_city);
            groupCarTitle = (TextView) itemView.findViewById(R.id.group_car_title);
            groupPromotion = (TextView) itemView.findViewById(R.id.group_promotion);
            groupPrice = (TextView) itemView.findViewById(R.id.group_price);
            groupMarketPrice = (LineTextview) itemView.findViewById(R.id.group_market_price);
            groupRebate = (TextView) itemView.findViewById(R.id.group_rebate);
            groupQualityCertification = (TextView) itemView.findViewById(R.id.group_quality_certification);
            groupWarranty = (TextView) itemView.findViewById(R.id.group_warranty);

        }
    }

}
