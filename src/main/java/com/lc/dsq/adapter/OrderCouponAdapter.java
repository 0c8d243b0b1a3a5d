/*
 * Registers `OrderCouponItem` rows to be drawn by `OrderCouponView` in an `AppRecyclerAdapter`.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.OrderCouponItem;
import com.lc.dsq.recycler.view.OrderCouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class OrderCouponAdapter extends AppRecyclerAdapter {

    public OrderCouponAdapter(Object object) {
        super(object);
        addItemHolder(OrderCouponItem.class, OrderCouponView.class);
    }

}
