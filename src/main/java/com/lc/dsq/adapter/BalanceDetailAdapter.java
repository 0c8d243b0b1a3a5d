/*
 * Shows balance records, one row per BalanceItem, reusing the item_integral_record layout. Each
 * row shows the way text, a signed and colored amount, the order number, the balance after the
 * record and the creation time.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class BalanceDetailAdapter extends AppRecyclerAdapter {

    public BalanceDetailAdapter(Object object) {
        super(object);
        addItemHolder(BalanceItem.class, BalanceView.class);
    }

    public static class BalanceView extends ViewHolder<BalanceItem> {

        @BoundView(R.id.title)
        private TextView title;

        @BoundView(R.id.budget)
        private TextView budget;

        @BoundView(R.id.order_number)
        private TextView order_number;

        @BoundView(R.id.balance)
        private TextView balance;

        @BoundView(R.id.time)
        private TextView time;

        public BalanceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_integral_record;
        }

        @Override
        public void load(int position, BalanceItem item) {
            title.setText(item.way);
            // Type ids 1, 4, 6 and 8 count as income, shown green with "+". Every other type is
            // shown as an expense in yellow with "-"; for example, type 2 with price "5.00" shows
            // "-5.00".
            if(item.type_id == 1 || item.type_id == 4 || item.type_id == 6 || item.type_id == 8){
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + item.price);
            }else {
                budget.setText("-" + item.price);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }

            order_number.setText(item.order_number);
            // The balance string is shown between fixed prefix and suffix text.
            balance.setText("当前余额" + item.balance + "元");
            time.setText(item.create_time);
        }
    }

    /**
     * All values are shown as given. price carries no sign of its own; the sign comes from
     * type_id.
     */
    public static class BalanceItem extends AppRecyclerAdapter.Item {

        public int id;
        public int type_id;
        public String create_time;
        public String price;
        public String way;
        public String order_number;
        public String balance;
    }

}
