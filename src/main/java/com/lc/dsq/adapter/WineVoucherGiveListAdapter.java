/*
 * Shows voucher records in item_winevoucherlog rows, one WineVoucherGiveListItem per row, with no
 * click handling.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class WineVoucherGiveListAdapter extends AppRecyclerAdapter {
    public WineVoucherGiveListAdapter(Object object) {
        super(object);
        addItemHolder(WineVoucherGiveListItem.class, WineVoucherGiveListView.class);
    }


    /**
     * A plain data holder filled by the caller; every field is a string shown unformatted.
     * create_time is not displayed by this holder.
     */
    public static class WineVoucherGiveListItem extends AppRecyclerAdapter.Item {
        public String create_time, give_time, code, shop_address, end_time, offset_num;
    }


    public static class WineVoucherGiveListView extends ViewHolder<WineVoucherGiveListItem> {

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

        public WineVoucherGiveListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_winevoucherlog;
        }

        /**
         * Copies five fields straight into text views: offset_num goes to tv_left, end_time to
         * tv_time, shop_address to tv_address, code to tv_code and give_time to tv_give. Nothing
         * is formatted, and the layout's labels give these values their meaning.
         */
        @Override
        public void load(int position, WineVoucherGiveListItem item) {
            tv_left.setText(item.offset_num);
            tv_time.setText(item.end_time);
            tv_address.setText(item.shop_address);
            tv_code.setText(item.code);
            tv_give.setText(item.give_time);
        }
    }
}
