/*
 * Binds a group of coupon codes: a title, an availability line and QR image shown only while
 * status is 1, and a nested list of its codes. A tap on the QR image passes the bound group to the
 * parent OrderDetailsAdapter's item callback.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.recycler.item.OrderLCCouponCodesItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

//验券信息
public class OrderLCCouponCodesView extends AppRecyclerAdapter.ViewHolder<OrderLCCouponCodesItem> implements View.OnClickListener {
    @BoundView(R.id.tv_title)
    public TextView tv_title;
    @BoundView(R.id.tv_info)
    public TextView tv_info;
    /**
     * isClick marks this image for click binding, and onClick below handles its id.
     */
    @BoundView(isClick = true, value = R.id.iv_cqrcode)
    public ImageView iv_cqrcode;
    @BoundView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Rebuilt on every load and used to show the group's own items in the nested list.
     */
    private OrderDetailsAdapter sunAdapter;
    /**
     * Kept so onClick can pass the group that was last bound.
     */
    public OrderLCCouponCodesItem item;
    public OrderLCCouponCodesView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public void onClick(View view) {
        // Casts the outer adapter to OrderDetailsAdapter, so this holder must be used inside one
        // whose onItemClickCallBack is set.
        switch (view.getId()) {
            case R.id.iv_cqrcode:
                ((OrderDetailsAdapter) adapter).onItemClickCallBack.onShowQRcODE(item);
                break;
        }
    }

    @Override
    public void load(int position, OrderLCCouponCodesItem item) {
        this.item = item;
        tv_title.setText(item.title);
        String couponStatus1 = "";
        // Only status 1 fills the text. For example, a number of 3 gives "3张可用|" followed by
        // end_time and "到期".
        if (item.status == 1) {
            couponStatus1 = item.number + "张可用|" + item.end_time + "到期";
        }
        tv_info.setText(couponStatus1);
        tv_info.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
        iv_cqrcode.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
        // The QR image is requested even when the view is hidden.
        GlideLoader.getInstance().get(item.qrcode, iv_cqrcode);

        // Each bind creates a new vertical layout manager and a new nested OrderDetailsAdapter,
        // replacing the ones from the last bind before loading item.items.
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(sunAdapter = new OrderDetailsAdapter(context));
        sunAdapter.setList(item.items);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_lc_coupon_codes;
    }
}
