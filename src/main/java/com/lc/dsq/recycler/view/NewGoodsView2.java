/*
 * Binds one goods item into a recycler row: thumbnail, title, buyer count, a price split into
 * whole and fractional text, and a subsidy line. Tapping the row opens the goods detail screen and
 * logs an analytics event.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.SalePriceAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class NewGoodsView2 extends AppRecyclerAdapter.ViewHolder<GoodItem> {

    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_price1)
    private TextView tv_price1;
    @BoundView(R.id.tv_price2)
    private TextView tv_price2;
    @BoundView(R.id.tv_sale)
    private TextView tv_sale;
    @BoundView(R.id.tv_subsidy)
    private TextView tv_subsidy;

    public NewGoodsView2(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final GoodItem goodItem) {
        // The thumbnail URL goes to the shared GlideLoader, which loads the image into the rounded
        // image view.
        GlideLoader.getInstance().get(goodItem.thumb_img,iv_img);
        tv_title.setText(goodItem.title);
        // The buyer count is followed by a fixed suffix, so a sale_number of 25 shows as "25人付款".
        tv_sale.setText(goodItem.sale_number + "人付款");
        // Splits on a literal dot so the whole and fractional parts go to separate views, e.g.
        // "12.50" gives "12" and ".50". A price with no dot sets tv_price1 and clears tv_price2.
        String[] prices = goodItem.price.split("\\.");
        if (prices.length >= 1) {
            tv_price1.setText(prices[0]);
        }
        if (prices.length >= 2) {
            tv_price2.setText("." + prices[1]);
        } else {
            tv_price2.setText("");
        }
        // The subsidy amount is wrapped in fixed text, so a subtraction of 5 shows as "补贴5现金积分".
        tv_subsidy.setText("补贴" + goodItem.subtraction + "现金积分");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sale price goes to the detail screen only when this row belongs to a
                // SalePriceAdapter; any other adapter passes an empty string.
                NormalGoodDetailsActivity.StartActivity(context, adapter instanceof SalePriceAdapter ? goodItem.sale_price : "", goodItem.id, goodItem.thumb_img);
                DSQUmengLog.onEvent(context, DSQUmengLog.GC_GOODS, null);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_newgoodsview2;
    }
}
