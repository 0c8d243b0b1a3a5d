/*
 * Fills a recommended-store card from an LCSRecommendStoreItem: logo, title, distance, price,
 * discount, sales count, address and a queue tag row. Tapping the card opens
 * LifeCircleStoreActivity for that store. Each text field is set on every bind so that recycled
 * views show the current item.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.LCSRecommendStoreItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LCSRecommendStoreView extends AppRecyclerAdapter.ViewHolder<LCSRecommendStoreItem> {
    @BoundView(R.id.iv_logo)
    public ImageView iv_logo;
    @BoundView(R.id.tv_title)
    public TextView tv_title;
    @BoundView(R.id.tv_distance)
    public TextView tv_distance;
    @BoundView(R.id.tv_shop_discounts)
    public TextView tv_shop_discounts;
    @BoundView(R.id.tv_description)
    public TextView tv_description;
    @BoundView(R.id.tv_price)
    public TextView tv_price;
    @BoundView(R.id.tv_discount)
    public TextView tv_discount;
    @BoundView(R.id.tv_buy_num)
    public TextView tv_buy_num;
    @BoundView(R.id.tv_company_address)
    private TextView tv_company_address;
    @BoundView(R.id.ll_bw)
    private LinearLayout ll_bw;
    @BoundView(R.id.iv_bw)
    private ImageView iv_bw;
    @BoundView(R.id.tv_bw)
    private TextView tv_bw;
    @BoundView(R.id.ll_layout)
    public RelativeLayout ll_layout;

    public LCSRecommendStoreView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_recommend_store;
    }

    @Override
    public void load(int position, LCSRecommendStoreItem item) {
        GlideLoader.getInstance().get(object, item.logo, iv_logo);
        tv_title.setText(item.title);
        // The distance is set only when present; "2.3" shows "距您2.3km". Otherwise the text is
        // cleared.
        if (item.distance != null && !item.distance.isEmpty())
            tv_distance.setText("距您" + item.distance + "km");
        else
            tv_distance.setText("");
        tv_shop_discounts.setText(item.shop_discounts);
        tv_description.setText(item.description);
        // The average price gets a "¥" prefix, so "35" shows "¥35".
        tv_price.setText("¥" + item.avg_price);
        // The discount shows only when it is non-null, non-empty and not "0", so "8.5" becomes
        // "8.5折". INVISIBLE keeps the view's space, so the row layout does not shift between
        // items.
        if (item.discount != null && !item.discount.isEmpty() && !item.discount.equals("0")) {
            tv_discount.setText(item.discount + "折");
            tv_discount.setVisibility(View.VISIBLE);
        } else {
            tv_discount.setVisibility(View.INVISIBLE);
        }
        tv_buy_num.setText("已售" + item.buy_num);

        // The store's member_id is passed under the key "shop_id".
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class)
                        .putExtra("shop_id", item.member_id));
            }
        });
        tv_company_address.setText(item.company_address);

        if (item.queuing_ticket_category > 0) { //<!-- 排队是否启用 0是不支持 >0为已打开-->
            // The tag row and its icon are shown and hidden together. tv_bw is only written in the
            // shown branch, so a hidden row keeps its earlier text.
            ll_bw.setVisibility(View.VISIBLE);
            iv_bw.setVisibility(View.VISIBLE);
            tv_bw.setText(item.huimin_subsidy_shop_tag);
        } else {
            ll_bw.setVisibility(View.GONE);
            iv_bw.setVisibility(View.GONE);
        }
    }

}
