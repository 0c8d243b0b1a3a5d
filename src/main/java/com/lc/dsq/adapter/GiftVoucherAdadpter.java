/*
 * Draws each voucher with its title, code, expiry and description. When the voucher came from
 * another member it also shows who gave it. A give button appears only on the status 1 tab, and
 * only for vouchers not received as gifts. The tab status is fixed in the constructor and read by
 * every row through the adapter, and the give button hands the voucher id to the registered
 * OnclickListener.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Gift vouchers of one tab. status is the tab: 1 not exchanged (can be given away), 2 exchanged,
 * 3 expired, 4 refunded.
 */
public class GiftVoucherAdadpter extends AppRecyclerAdapter {

    /**
     * The tab status, read by GiftVoucherView through the adapter; the item's own status field is
     * not used for display.
     */
    private int status;
    private OnclickListener onclickListener;

    public GiftVoucherAdadpter(Object object, int status) {
        super(object);
        this.status = status;
        addItemHolder(GiftVoucherItem.class, GiftVoucherView.class);
    }

    public void setOnClickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public static class GiftVoucherItem extends AppRecyclerAdapter.Item {
        /**
         * give_member that is null, empty or "0" means the voucher was not received from another
         * member.
         */
        public String gift_voucher_desc, buy_good_title, code, end_time, id, give_member, give_time, status;
    }

    public static class GiftVoucherView extends ViewHolder<GiftVoucherItem> {
        @BoundView(R.id.ll_bac)
        private LinearLayout ll_bac;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_give_info)
        private TextView tv_give_info;
        @BoundView(R.id.tv_desc)
        private TextView tv_desc;
        @BoundView(R.id.tv_give)
        private TextView tv_give;

        public GiftVoucherView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_gift_voucher;
        }

        @Override
        public void load(int position, final GiftVoucherItem item) {
            // The base holder's adapter is cast back to reach the tab status and listener, so this
            // view works only inside a GiftVoucherAdadpter.
            final GiftVoucherAdadpter giftAdapter = (GiftVoucherAdadpter) adapter;
            tv_title.setText(item.buy_good_title);
            tv_code.setText("券码：" + item.code);
            tv_time.setText("有效期至：" + item.end_time);
            tv_desc.setText(item.gift_voucher_desc);
            // A voucher received from another member says who gave it and when.
            boolean given = item.give_member != null && item.give_member.length() > 0 && !item.give_member.equals("0");
            tv_give_info.setVisibility(given ? View.VISIBLE : View.GONE);
            // The text is set even when the line is hidden; e.g. give_member "0" hides it.
            tv_give_info.setText("赠送人：" + item.give_member + "  " + item.give_time);
            // Only vouchers not yet exchanged can be given away, and only once.
            tv_give.setVisibility(giftAdapter.status == 1 && !given ? View.VISIBLE : View.GONE);
            // The not-exchanged tab gets the warm background, and every other tab gets the grey
            // one.
            ll_bac.setBackgroundColor(giftAdapter.status == 1 ? 0xfffff3e0 : 0xffeeeeee);
            // The listener is attached even when the button is hidden; with no listener
            // registered, taps are ignored.
            tv_give.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftAdapter.onclickListener != null) {
                        giftAdapter.onclickListener.onclick(item.id);
                    }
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
