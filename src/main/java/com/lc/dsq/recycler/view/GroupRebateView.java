/*
 * Binds a single-goods rebate row from the first entry of the item's list. It shows the image,
 * title, paid count, a price split into integer and fraction parts for separate styling, and the
 * subsidy line. Tapping the row opens the goods details screen with the goods id and image. No
 * exception is caught, so an empty list or a null price makes the bind fail.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GroupRebateView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {
    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_sale)
    private TextView tv_sale;
    @BoundView(R.id.tv_price1)
    private TextView tv_price1;
    @BoundView(R.id.tv_price2)
    private TextView tv_price2;
    @BoundView(R.id.tv_subsidy)
    private TextView tv_subsidy;

    public GroupRebateView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_grouprebategoodslist;
    }

    @Override
    public void load(int i, GoodsItem item) {
        final GoodItem goodItem = (GoodItem) item.list.get(0);
        GlideLoader.getInstance().get(goodItem.thumb_img, iv_img);
        tv_title.setText(goodItem.title);
        tv_sale.setText(goodItem.sale_number + "人付款");
        // The dot is escaped because split takes a regular expression. "12.50" puts "12" in
        // tv_price1 and ".50" in tv_price2.
        String[] prices = goodItem.price.split("\\.");
        if (prices.length >= 1) {
            tv_price1.setText(prices[0]);
        }
        // A price without a dot clears the fractional part.
        if (prices.length >= 2) {
            tv_price2.setText("." + prices[1]);
        } else {
            tv_price2.setText("");
        }
        tv_subsidy.setText("补贴" + goodItem.subtraction + "现金积分");
        // The listener is replaced on every bind, so a recycled row opens the goods it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalGoodDetailsActivity.StartActivity(context, "", goodItem.id, goodItem.thumb_img);
            }
        });
    }
}
