/*
 * Shows wine-voucher rows in item_winevoucherlist. The look comes from the adapter-wide status,
 * not from each item's own status field. load formats create_time once with
 * DSQTimeUtils.strToTime2; the status branch then decides which view gets the time and which gets
 * the code, along with backgrounds, icons and text colours. A tap on the give button passes the
 * item id to the OnclickListener set on the adapter.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * status chooses the row styling for the whole list: 1, 2 or 3. Any other value sets only tv_left
 * and the give listener; the give button shows for status 1 only.
 */
public class WineVoucherListAdapter extends AppRecyclerAdapter {
    /**
     * Fixed for the adapter's lifetime; every row reads it at bind time through its adapter
     * reference.
     */
    private int status;

    public WineVoucherListAdapter(Object object, int status) {
        super(object);
        this.status = status;
        addItemHolder(WineVoucherListItem.class, WineVoucherListView.class);
    }

    /**
     * Read only when a give button is tapped, so it can be set after the adapter is built.
     */
    private OnclickListener onclickListener;

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * The item's own status field is not read when binding; the adapter's status decides the
     * styling.
     */
    public static class WineVoucherListItem extends AppRecyclerAdapter.Item {
        public String id, create_time, num, shop_address, code, status, offset_num, give_time, company_address;
    }

    public static class WineVoucherListView extends ViewHolder<WineVoucherListItem> {

        @BoundView(R.id.tv_left)
        private TextView tv_left;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_address)
        private TextView tv_address;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_give)
        private TextView tv_give;
        @BoundView(R.id.tv_receive_time)
        private TextView tv_receive_time;
        @BoundView(R.id.iv_address)
        private ImageView iv_address;
        @BoundView(R.id.iv_time)
        private ImageView iv_time;
        @BoundView(R.id.ll_bac)
        private LinearLayout ll_bac;
        @BoundView(R.id.tv1)
        private TextView tv1;
        @BoundView(R.id.tv2)
        private TextView tv2;

        public WineVoucherListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_winevoucherlist;
        }

        @Override
        public void load(int position, final WineVoucherListItem item) {
            // Formatted once and reused: status 1 shows it in tv_time, while statuses 2 and 3 show
            // it in tv_code.
            String time = DSQTimeUtils.strToTime2(item.create_time);
            tv_left.setText(item.offset_num);
            // Only the list of vouchers still held (status 1) can give one away; it alone sets the listener.
            tv_give.setVisibility(((WineVoucherListAdapter) adapter).status == 1 ? View.VISIBLE : View.GONE);
            switch (((WineVoucherListAdapter) adapter).status) {
                case 1:

                    // A give_time of exactly "0" keeps the plain background and hides
                    // tv_receive_time. Any other value switches to the _give background and shows
                    // tv_receive_time.
                    if (item.give_time.equals("0")) {
                        tv_receive_time.setVisibility(View.GONE);
                        ll_bac.setBackgroundResource(R.mipmap.bg_voucher_01);
                    } else {
                        tv_receive_time.setVisibility(View.VISIBLE);
                        ll_bac.setBackgroundResource(R.mipmap.bg_voucher_01_give);
                    }
                    tv_time.setText(time);
                    tv_address.setText(item.shop_address);
                    tv_code.setText(item.code);
                    // An empty shop_address hides the address icon so no icon sits beside blank
                    // text.
                    if (item.shop_address.equals("")){
                        iv_address.setVisibility(View.GONE);
                    } else {
                        iv_address.setVisibility(View.VISIBLE);
                    }

                    // Status 1 rows use white text throughout; statuses 2 and 3 set no text
                    // colours here.
                    tv1.setTextColor(Color.WHITE);
                    tv2.setTextColor(Color.WHITE);
                    tv_left.setTextColor(Color.WHITE);
                    tv_time.setTextColor(Color.WHITE);
                    tv_address.setTextColor(Color.WHITE);
                    tv_code.setTextColor(Color.WHITE);
                    break;
                // Statuses 2 and 3 swap the two rows, putting the time in tv_code and the code in
                // tv_time, and change the two icon resources to match.
                case 2:
                    iv_time.setImageResource(R.mipmap.quanma);
                    iv_address.setImageResource(R.mipmap.dizhi);
                    ll_bac.setBackgroundResource(R.mipmap.yiguoqi);
                    tv_code.setText(time);
                    tv_address.setText(item.shop_address);
                    tv_time.setText(item.code);
                    break;
                // Same swap as status 2; only the background resource differs.
                case 3:
                    ll_bac.setBackgroundResource(R.mipmap.coupon_history_stale);
                    iv_time.setImageResource(R.mipmap.quanma);
                    iv_address.setImageResource(R.mipmap.dizhi);
                    tv_code.setText(time);
                    tv_address.setText(item.shop_address);
                    tv_time.setText(item.code);
                    break;
            }
            // Set for every status, though the button is visible only for status 1. The tap sends
            // the item.id captured at bind time.
            tv_give.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WineVoucherListAdapter) adapter).onclickListener.onclick(item.id);
                }
            });
        }
    }

    /**
     * Receives the id of the voucher whose give button was tapped.
     */
    public interface OnclickListener {
        void onclick(String id);
    }
}
