/*
 * Binds one shop row showing title, address and mobile. A tap on the row opens
 * LifeCircleStoreActivity with the shop's shop_id and from_type SHOP_TYPE.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.LifeCircleShopListItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LifeCircleShopListView extends AppRecyclerAdapter.ViewHolder<LifeCircleShopListItem> {

    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_description)
    private TextView tv_description;
    @BoundView(R.id.tv_phone)
    private TextView tv_phone;

    public LifeCircleShopListView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_life_circle_shop_list;
    }

    @Override
    public void load(int position, final LifeCircleShopListItem item) {
        tv_title.setText(item.title);
        // The description view shows the item's address.
        tv_description.setText(item.address);
        tv_phone.setText(item.mobile);
        // The listener is set again on each bind so a recycled row opens the shop of the item
        // currently shown.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.startActivity(new Intent(context, LifeCircleStoreActivity.class)
                        .putExtra("shop_id", item.shop_id)
                        .putExtra("from_type", LifeCircleStoreActivity.SHOP_TYPE));

            }
        });


    }
}
