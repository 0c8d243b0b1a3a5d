/*
 * Supplies the layout for a detail row in the cart-style adapter and binds no data into it.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderLCDetailsItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class OrderLCDetailsView extends AppCarAdapter.GoodViewHolder<OrderLCDetailsItem> {

    public OrderLCDetailsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        // This layout is inflated for the row.
        return R.layout.item_lc_order_details;
    }

    @Override
    public void load(Context context, AppCarAdapter adapter, OrderLCDetailsItem good, boolean check) {

    }


}
