/*
 * Binds one prize-record row with the prize title and creation time. For prizes whose lo_info.type
 * is "3", it also shows a claim-state button. The bound item and its position are stored at load
 * time, so a later tap on that button can pass both to the adapter's onRecordView callback.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.recycler.item.ISRecordLoItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 中奖记录
 */
public class ISRecordView extends AppRecyclerAdapter.ViewHolder<ISRecordItem> implements View.OnClickListener {
    @BoundView(R.id.tv_title)
    public TextView tv_title;
    @BoundView(R.id.tv_date)
    public TextView tv_date;
    @BoundView(value = R.id.tv_state, isClick = true)
    public TextView tv_state;

    /**
     * Both fields are overwritten on every load, so onClick always reports the row most recently
     * bound to this holder.
     */
    private ISRecordItem onItem;
    private int position;

    public ISRecordView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_record;
    }

    @Override
    public void load(int position, final ISRecordItem item) {
        onItem = item;
        this.position = position;
        ISRecordLoItem lo_info = item.lo_info;
        // Without lo_info nothing is updated, so a recycled holder keeps the previous row's texts
        // and state button.
        if (lo_info != null) {
            tv_title.setText(item.lo_info.title);
            tv_date.setText(item.create_time);

            // Only type "3" shows the state button. Any other type hides it with INVISIBLE, which
            // keeps its space in the layout.
            if (lo_info.type.equals("3")) {
                tv_state.setVisibility(View.VISIBLE);
                // Status "0" gives an orange unclaimed label and "1" a gray claimed label. Any
                // other status leaves the background and text from whatever this holder showed
                // last.
                if (item.status.equals("0")) {
                    tv_state.setBackgroundResource(R.drawable.shape_button_orange);
                    tv_state.setText("未领取");
                } else if (item.status.equals("1")) {
                    tv_state.setBackgroundResource(R.drawable.shape_button_gray);
                    tv_state.setText("已领取");
                }
            } else {
                tv_state.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_state:
                if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                    ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onRecordView(position, onItem);
                }
                break;
        }
    }
}
