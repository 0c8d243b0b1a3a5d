/*
 * Binds one gift-bag product card: the image, level name, title, price and market price, with a
 * tap opening the normal goods detail screen. The views are filled from @BoundView IDs, and load()
 * sets them for each item.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.GiftBagItem;
import com.lc.dsq.view.LineTextview;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GiftBagView extends AppRecyclerAdapter.ViewHolder<GiftBagItem> {

    @BoundView(R.id.iv_gift_icon)
    private ImageView iv_gift_icon;//图片

    @BoundView(R.id.tv_level_name)
    private TextView tv_level_name;//级别名称

    @BoundView(R.id.tv_title)
    private TextView tv_title;//标题

    @BoundView(R.id.tv_price)
    private TextView tv_price;//价格

    @BoundView(R.id.tv_sales)
    private TextView tv_sales;//月售额；

    @BoundView(R.id.tv_market_price)
    private LineTextview tv_market_price;//市场价

    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;

    public GiftBagView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public void load(int position, final GiftBagItem item) {
        GlideLoader.getInstance().get(item.picUrl, iv_gift_icon);//设置图片
        tv_level_name.setText(item.level_name);//设置级别
        tv_title.setText(item.title);//设置标题
        // price and market_price are handed to setText as they are stored, with no formatting.
        tv_price.setText(item.price);//设置价格
        tv_market_price.setText(item.market_price);//市场价

        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the price, goods_id and the same picUrl already shown
                // on this card.
                NormalGoodDetailsActivity.StartActivity(context, item.price, item.goods_id, item.picUrl);

            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_gift_bag;
    }
}
