/*
 * Shows wallet transaction rows in a recycler list, with one holder type registered for one item
 * type. RushItem carries the raw string fields, and RushView maps them onto a row. The type code
 * picks a label, a sign and an icon background, while the balance and the timestamp are shown as
 * plain text. The divider is hidden under the final row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 我的钱包
 */
public class MyWalletDetailAdapter extends AppRecyclerAdapter {

    public MyWalletDetailAdapter(Context context) {
        super(context);

        addItemHolder(RushItem.class, RushView.class);
    }

    /**
     * One wallet entry. Every field is kept as a string, including the amount, the balance and the
     * type code.
     */
    public static class RushItem extends Item {
        public String id;
        public String balance;
        public String price;
        public String type_id;
        public String create_time;
    }

    public static class RushView extends ViewHolder<RushItem> {

        @BoundView(R.id.item_mywalletdetail_img)
        private View img;

        @BoundView(R.id.item_mywalletdetail_title)
        private TextView title;

        @BoundView(R.id.item_mywalletdetail_detail)
        private TextView detail;

        @BoundView(R.id.item_mywalletdetail_time)
        private TextView time;

        @BoundView(R.id.item_mywalletdetail_balance)
        private TextView balance;

        @BoundView(R.id.item_mywalletdetail_line)
        private View line;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int poition, RushItem item) {

            // Hides the divider only on the last row: with three entries, position 2 gets GONE and
            // positions 0 and 1 keep it. The check reads the adapter's current list size, so after
            // an append the old last row must be rebound before its divider reappears.
            line.setVisibility(poition == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);

            // Code "1" shows the recharge label with a plus sign before the amount, while "2" and
            // "3" show a minus sign. The switch has no default, so any other code leaves the
            // title, amount and icon views unchanged.
            switch (item.type_id) {
                case "1":
                    title.setText("充值");
                    detail.setText("+" + item.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_recharge);
                    break;
                case "2":
                    title.setText("提现");
                    detail.setText("-" + item.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_deposit);
                    break;
                case "3":
                    title.setText("消费");
                    detail.setText("-" + item.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_consume);
                    break;
            }

            // Balance and time are set for every row, whatever its type code, with the balance
            // behind a fixed label.
            balance.setText("余额 : " + item.balance);
            time.setText(item.create_time);
        }

        @Override
        public int resourceId() {
            return R.layout.item_mywallet_detail;
        }

    }
}
