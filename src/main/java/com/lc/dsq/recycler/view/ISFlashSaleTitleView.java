/*
 * Binds the flash sale title row, which has a countdown and a "more" link. The constructor stores
 * this holder on the V2IntegralShopAdapter, so code holding the adapter can push new remaining
 * times through upCountdownTime without a rebind. load reads the current time from the hosting
 * TwoIntegralShopActivity, and a tap on tv_more is forwarded to the adapter's onItemClickCallBack.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISFlashSaleTitleItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class ISFlashSaleTitleView extends AppRecyclerAdapter.ViewHolder<ISFlashSaleTitleItem> implements View.OnClickListener {

    @BoundView(R.id.tv_countdown)
    public TextView tv_countdown;

    @BoundView(isClick = true,value = R.id.tv_more)
    public TextView tv_more;

    /**
     * Kept as a field so that load can cast it to the hosting activity, which means the holder
     * must be created with a TwoIntegralShopActivity context.
     */
    public Context context;

    /**
     * Registering itself on the adapter means the adapter keeps only the most recently created
     * title holder.
     */
    public ISFlashSaleTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        ((V2IntegralShopAdapter)adapter).isFlashSaleTitleView = this;
        this.context = context;
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_flash_sale_title;
    }

    @Override
    public void load(int position, ISFlashSaleTitleItem item) {

        // A value of -1 marks a countdown that is not yet known. The label then keeps its layout
        // default or its last value.
        if (((TwoIntegralShopActivity)context).countdown_time != -1) {

            String countdown = DSQTimeUtils.getCountdownTime(((TwoIntegralShopActivity)context).countdown_time);
            tv_countdown.setText("倒计时:" + countdown);
        }
    }

    /**
     * Pushes a new remaining time straight to the label; the value is passed unchanged to
     * DSQTimeUtils.getCountdownTime for formatting.
     */
    public void upCountdownTime(long time) {


        String countdown = DSQTimeUtils.getCountdownTime(time);
        tv_countdown.setText("倒计时:" + countdown);
    }

    @Override
    public void onClick(View v) {

        // Only tv_more is handled. isClick = true on tv_more's BoundView ties its taps to this
        // method.
        switch (v.getId()) {
            case R.id.tv_more:

                if (((V2IntegralShopAdapter)adapter).onItemClickCallBack != null) {

                    ((V2IntegralShopAdapter)adapter).onItemClickCallBack.onFlashSaleTitleMoveClick();
                }
                break;
        }
    }
}
