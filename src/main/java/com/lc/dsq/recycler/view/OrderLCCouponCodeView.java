/*
 * Shows one coupon code with a status label whose text and color depend on the numeric status.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderLCCouponCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderLCCouponCodeView extends AppRecyclerAdapter.ViewHolder<OrderLCCouponCodeItem> {

    @BoundView(R.id.tv_code)
    public TextView tv_code;
    @BoundView(R.id.tv_status)
    public TextView tv_status;

    public OrderLCCouponCodeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, OrderLCCouponCodeItem item) {
        tv_code.setText(item.code);
        // Status 1 shows in yellow, while statuses 2, 3, 5 and 6 use s91. Status 4 and any other
        // value only clear the text. The color is not reset, so a recycled holder keeps whatever
        // color it had from its last bind.
        if(item.status == 1) {
            tv_status.setText("待使用");
            tv_status.setTextColor(context.getResources().getColor(R.color.yellow));
        }else if(item.status == 2) {
            tv_status.setText("待评价");
            tv_status.setTextColor(context.getResources().getColor(R.color.s91));
        }else if(item.status == 3) {
            tv_status.setText("已完成");
            tv_status.setTextColor(context.getResources().getColor(R.color.s91));
        }else if(item.status == 5) {
            tv_status.setText("退款中");
            tv_status.setTextColor(context.getResources().getColor(R.color.s91));
        }else if(item.status == 6) {
            tv_status.setText("退款完成");
            tv_status.setTextColor(context.getResources().getColor(R.color.s91));
        }else {
            tv_status.setText("");
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_lc_coupon_code;
    }
}
