/*
 * Binds one set-meal card: image through GlideLoader, title, price, distance and sold count. A tap
 * on the card opens LifeCircleVouchersActivity with from_type FROM_SET_MEAL plus the item's
 * shop_id and id.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleVouchersActivity;
import com.lc.dsq.recycler.item.LCSSetMealItem;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LCSetMealView extends AppRecyclerAdapter.ViewHolder<LCSSetMealItem> {

    @BoundView(R.id.layout)
    private LinearLayout layout;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_distance)
    private TextView tv_distance;
    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;
    @BoundView(R.id.tv_sold_number)
    private TextView tv_sold_number;

    public LCSetMealView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_set_meal;
    }

    @Override
    public void load(int position, final LCSSetMealItem item) {


        GlideLoader.getInstance().get(item.pic_url, iv_img);
        tv_title.setText(item.title);
        // The price and sold count are shown as received, only prefixed. For example, price "25"
        // shows as "¥25" and sale_number 12 shows as "已售12".
        tv_price.setText("¥" + item.price);
        tv_distance.setText(item.distance);
        tv_sold_number.setText("已售" + item.sale_number);

        // The listener is set again on each bind so a recycled card opens the item now shown. item
        // is final so the anonymous class can capture it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LifeCircleVouchersActivity.class)
                        .putExtra("from_type", LifeCircleVouchersActivity.FROM_SET_MEAL)
                        .putExtra("shop_id", item.shop_id)
                        .putExtra("id", item.id));
            }
        });
    }

}
