/*
 * Balance-history list for one value type; each IntegraItem row shows title, signed amount, order
 * number, balance after the change and time. The adapter's moneyMode, fixed at construction, is
 * copied into every row holder and only chooses the label of the balance line.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.IntegraItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;

public class CashValueAdapter extends AppRecyclerAdapter {

    /**
     * The money mode of this adapter, applied to its own rows.
     */
    private int moneyMode;

    public CashValueAdapter(Object object,int moneyMode) {
        super(object);
        this.moneyMode = moneyMode;
        addItemHolder(IntegraItem.class, IntegralView.class);
    }

    public static class IntegralView extends ViewHolder<IntegraItem> {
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


        private final int moneyMode;

        public IntegralView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            // Read once when the holder is created, so a holder always uses the mode of the
            // adapter that built it.
            this.moneyMode = ((CashValueAdapter) adapter).moneyMode;
        }

        @Override
        public void load(int i, IntegraItem integralItem) {
            title.setText(integralItem.title);
            // type_id 1 is shown as a green gain with "+"; every other value is a deduction with
            // "-" in the yellow color.
            if (integralItem.type_id == 1) {
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + integralItem.integral);
            } else {
                budget.setText("-" + integralItem.integral);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            order_number.setText(integralItem.order_number);
            balance.setText("当前代金值" + integralItem.integral_old);
            // Mode 1 replaces the default "当前代金值" label with "当前商圈币"; any other mode keeps the
            // default.
            if(moneyMode==1){
                balance.setText("当前商圈币" + integralItem.integral_old);
            }
            time.setText(integralItem.create_time);
        }

        @Override
        public int resourceId() {
            return R.layout.item_cash_value;
        }
    }

    /**
     * Callback type registered through AppCallBack; implementers are told of a completed change by
     * onSucceed.
     */
    public static abstract class ChangeMoneyCallBack implements AppCallBack {

        public abstract void onSucceed();
    }
}
