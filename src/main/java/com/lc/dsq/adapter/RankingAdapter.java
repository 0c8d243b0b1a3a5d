/*
 * Shows a ranked product list: GoodView draws each GoodItem with a rank taken from its position, a
 * distinct background for the top three, promotion and market price, sales, and a points line
 * computed from price and rebate percentage. Tapping a row opens NormalGoodDetailsActivity.
 * GoodView also checks whether its adapter is a HotSaleClassilyAdapter, and only then shows a
 * second position number.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.BaseArrayList;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

import java.io.Serializable;

public class RankingAdapter extends AppRecyclerAdapter<BaseArrayList> {
    public RankingAdapter(Object object) {
        super(object);
        addItemHolder(GoodItem.class,GoodView.class);
    }
    /**
     * No JSON constructor is given, so the fields are filled by whoever builds the item.
     * sale_number and rebate_percentage default to "0", so when unset they display as 0 and still
     * parse. price has no default and must be set to a numeric string before binding. Being
     * Serializable, an item can be stored in an Intent or Bundle extra.
     */
    public static class GoodItem extends Item implements Serializable {

        public String id;
        public String title;
        public String promotion_y;
        public String create_time;
        public String status;
        public String price;
        public String thumb_img;
        public String rebate;
        public String recommend;
        public String parenTid;
        public String market_price;
        public String sale_number = "0";
        public String rebate_percentage = "0";
        public int is_faddish;
        public String sale_price;


    }

    /**
     * 产品View
     */
    public static class GoodView extends ViewHolder<GoodItem>{

        @BoundView(R.id.good_view_image)
        private ImageView image;
        @BoundView(R.id.promotion)
        private TextView promotion;
        @BoundView(R.id.market_price)
        private TextView market_price;
        @BoundView(R.id.discount)
        private TextView discount;
        @BoundView(R.id.good_view_title)
        private TextView title;
        @BoundView(R.id.good_view_price)
        private TextView price;
        @BoundView(R.id.good_view_scale)
        private TextView scale;
        @BoundView(R.id.good_view_sales)
        private TextView sales;
        @BoundView(R.id.hot_sale_good_number)
        private TextView number;
        @BoundView(R.id.rank)
        private TextView rank;
        @BoundView(R.id.rank_ll)
        private LinearLayout rank_ll;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_rank_view;
        }

        @Override
        public void load(int position, GoodItem goodItem) {
            // Positions 0 to 2 (ranks 1 to 3) get spfl_pm1_03 and every later position gets
            // spfl_pm2_03. Both branches set a background so recycled rows are redrawn correctly.
            if(position<3){
                rank_ll.setBackgroundResource(R.mipmap.spfl_pm1_03);
            }else{
                rank_ll.setBackgroundResource(R.mipmap.spfl_pm2_03);
            }
            promotion.setText(goodItem.promotion_y);
            market_price.setText(goodItem.market_price);
            rank.setText(""+(position+1));
            // price and rebate_percentage must parse as numbers, since nothing here catches a
            // failure. Each is multiplied as parsed: 12.5% of 99.9 gives 12.5 * 99.9 *
            // 0.01 = 12.4875.
            discount.setText("惠民"+goodItem.rebate_percentage+"%最多赠送"+ UtilFormat.getInstance().formatPrice(Double.parseDouble(goodItem.rebate_percentage)*Double.parseDouble(goodItem.price)*0.01)+"积分");
            GlideLoader.getInstance().get(object,goodItem.thumb_img,image);
            GlideLoader.getInstance().get(object,goodItem.thumb_img,image);
            title.setText(goodItem.title);
            price.setText("¥" + goodItem.price);
            scale.setText(goodItem.rebate_percentage + "%");
            sales.setText("销量" + goodItem.sale_number);
            // Only inside a HotSaleClassilyAdapter is the number shown, with the same 1-based
            // value as rank; position 4 shows "5". Under any other adapter it is hidden.
            if(adapter instanceof HotSaleClassilyAdapter){
                number.setText(""+(position + 1));
                number.setVisibility(View.VISIBLE);
            }else{
                number.setVisibility(View.GONE);
            }
            // The listener captures this row's goodItem and passes an empty first argument, the
            // item id and thumb_img to NormalGoodDetailsActivity.StartActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, "",goodItem.id,goodItem.thumb_img);
                }
            });
        }
    }

}
