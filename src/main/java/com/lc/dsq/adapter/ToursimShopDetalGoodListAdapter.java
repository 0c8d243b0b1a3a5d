/*
 * Binds a shop's goods to cards with an image, a title, a price and a struck-through market price.
 * Two subsidy rows appear only when their rate field parses above zero. Each shows rate times
 * price to two decimal places. Tapping the image opens the tourism detail screen with the item's
 * id as goods_id.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.TourismCircleDetailActivity;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.List;

public class ToursimShopDetalGoodListAdapter extends RecyclerView.Adapter<ToursimShopDetalGoodListAdapter.Holder> {
    private List<ToursimShopDetailGoodsItem> list;
    private Context context;

    public ToursimShopDetalGoodListAdapter(Context context, List<ToursimShopDetailGoodsItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Returns early on a null holder, so nothing below runs for it.
        if (holder == null) {
            return;
        }
        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        // Here picUrl is stored relative, so the host prefix is added at bind time rather than
        // when the item is parsed.
        GlideLoader.getInstance().get("http://www.travel-mall.example/" + list.get(position).picUrl, holder.iv_selling_recommend);
        holder.tv_title.setText(list.get(position).title);
        holder.tv_price.setText("¥" + list.get(position).price);
        holder.tv_market_price.setText("¥" + list.get(position).market_price);
        // Strike-through is added to the view's existing paint flags.
        holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TourismCircleDetailActivity.class).putExtra("goods_id", list.get(position).id));
            }
        });
        // send_subsidy and price must hold numeric text, since Double.parseDouble throws
        // NumberFormatException otherwise. Example: send_subsidy "0.1" with price "199" gives
        // 19.9, shown as "19.90"; "#0.00" always keeps two decimals and at least one integer
        // digit, so 0.05 shows as "0.05".
        if (Double.parseDouble(list.get(position).send_subsidy) > 0) {
            holder.ll_qiandai.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.tv_obtainable_subsidy.setText(df.format(Double.parseDouble(list.get(position).send_subsidy) * Double.parseDouble(list.get(position).price)));//可补贴价格

        } else {
            // GONE removes the row and its space; it also hides a row that was shown for an
            // earlier item in a recycled holder.
            holder.ll_qiandai.setVisibility(View.GONE);
        }
        // Same rule as the row above, using is_subsidy: for example, is_subsidy "0.05" with price
        // "300" shows "15.00", and a value of zero or below hides the row.
        if (Double.parseDouble(list.get(position).is_subsidy) > 0) {
            holder.ll_up.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.tv_activate_subsidy.setText(df.format(Double.parseDouble(list.get(position).is_subsidy) * Double.parseDouble(list.get(position).price)));//激活可补贴
        } else {
            holder.ll_up.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every child view is looked up once per holder and reused across binds.
     */
    class Holder extends RecyclerView.ViewHolder {
        RoundImageView iv_selling_recommend;
        LinearLayout ll_selling_recommend;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title;
        TextView tv_price;
        TextView tv_market_price;
        LinearLayout ll_qiandai;
        LinearLayout ll_up;
        TextView tv_obtainable_subsidy;
        TextView tv_activate_subsidy;

        public Holder(View itemView) {
            super(itemView);
            iv_selling_recommend = (RoundImageView) itemView.findViewById(R.id.iv_selling_recommend);
            ll_selling_recommend = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend_containt);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            ll_qiandai = (LinearLayout) itemView.findViewById(R.id.ll_qiandai);
            ll_up = (LinearLayout) itemView.findViewById(R.id.ll_up);
            tv_obtainable_subsidy = (TextView) itemView.findViewById(R.id.tv_obtainable_subsidy);
            tv_activate_subsidy = (TextView) itemView.findViewById(R.id.tv_activate_subsidy);
        }
    }
}
