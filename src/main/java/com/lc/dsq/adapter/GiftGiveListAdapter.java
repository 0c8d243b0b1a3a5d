/*
 * Pairs GiftGiveListItem with GiftGiveListView so each given-away voucher is drawn with its title
 * and with labelled recipient, code and time fields.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Gift vouchers given away: what, to whom, the code and when.
 */
public class GiftGiveListAdapter extends AppRecyclerAdapter {

    public GiftGiveListAdapter(Object object) {
        super(object);
        addItemHolder(GiftGiveListItem.class, GiftGiveListView.class);
    }

    public static class GiftGiveListItem extends AppRecyclerAdapter.Item {
        /**
         * Values arrive bare, and the labels are added when binding; end_time is only displayed,
         * and no date is compared here.
         */
        public String title, tel, code, create_time, end_time;
    }

    public static class GiftGiveListView extends ViewHolder<GiftGiveListItem> {
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_tel)
        private TextView tv_tel;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_time)
        private TextView tv_time;

        public GiftGiveListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_gift_give_list;
        }

        @Override
        public void load(int position, GiftGiveListItem item) {
            tv_title.setText(item.title);
            // The label is prefixed here, so tel holds only the number.
            tv_tel.setText("受赠人：" + item.tel);
            tv_code.setText("券码：" + item.code);
            // Both times share one text view, e.g. create_time "A" and end_time "B" show as
            // "赠送时间：A  有效期至：B".
            tv_time.setText("赠送时间：" + item.create_time + "  有效期至：" + item.end_time);
        }
    }
}
