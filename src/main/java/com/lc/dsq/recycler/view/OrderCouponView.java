/*
 * Binds an order coupon row, showing its title, the spend threshold with its discount, and the
 * discount amount.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderCouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderCouponView extends AppRecyclerAdapter.ViewHolder<OrderCouponItem> {
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_describe)
    private TextView tv_describe;
    @BoundView(R.id.tv_virtual_price)
    private TextView tv_virtual_price;

    public OrderCouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, OrderCouponItem item) {
        tv_title.setText(item.title);
        // With an actual_price of 100 and a virtual_price of 10, this shows "订单金额满100减10元".
        tv_describe.setText("订单金额满" + item.actual_price + "减" + item.virtual_price + "元");
        tv_virtual_price.setText("¥" + item.virtual_price);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_coupon;
    }
}
