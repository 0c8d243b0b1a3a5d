/*
 * Binds one shop card for a home list: the banner image through GlideLoader, name, type, rating,
 * sales, follower count, distance and rebate text, with a tap opening the shop's details. The
 * views come from @BoundView IDs, and load() fills them from a HomeAdapter.FindShopNewItem each
 * time a row is bound.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class FindShopNewView extends AppRecyclerAdapter.ViewHolder<HomeAdapter.FindShopNewItem> {
    @BoundView(R.id.img)
    private ImageView img;
    @BoundView(R.id.tv_title)
    private TextView tv_title;//名称
    @BoundView(R.id.tv_content)
    private TextView tv_content;//类型
    @BoundView(R.id.star)
    private EvaluateStartView star;//星级
    @BoundView(R.id.tv_sale_num)
    private TextView tv_sale_num;//已售
    @BoundView(R.id.tv_attention_num)
    private TextView tv_attention_num;//关注
    @BoundView(R.id.tv_distance)
    private TextView tv_distance;//距离
    @BoundView(R.id.tv_rebate)
    private TextView tv_rebate;//返利
    @BoundView(R.id.ll_shop)
    private LinearLayout ll_shop;

    public FindShopNewView(AppRecyclerAdapter adapter, final Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public void load(int position, final HomeAdapter.FindShopNewItem rushItem) {
        GlideLoader.getInstance().get(rushItem.banner, img);
        tv_title.setText(rushItem.title);
        tv_content.setText(rushItem.shop_type);
        // evaluate is shifted down by one before setSelect, so an evaluate of 5 passes 4.
        star.setSelect(rushItem.evaluate - 1);
        tv_sale_num.setText("已售" + rushItem.sale_number);
        // Concatenating with "" turns the count into a String. Otherwise TextView.setText(int)
        // would treat it as a resource ID.
        tv_attention_num.setText(rushItem.collect_number + "");
        // The cast to int drops the fraction: a distance of 123.7 shows as 123 with the metre
        // suffix.
        tv_distance.setText("距离" + (int) rushItem.distance + "m");
        tv_rebate.setText(rushItem.shop_discounts);
        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // member_id is turned into a string and passed to ShopDetailsActivity as the shop
                // identifier, using the holder's context.
                ShopDetailsActivity.StartActivity(context, rushItem.member_id + "");
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_findshop;
    }
}
