/*
 * Binds a points history list, one row per IntegraItem showing its title, time and a signed
 * amount. The mode passed to the constructor is stored in a static field, so every IntegralView
 * sees the value from the most recently constructed adapter.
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

public class IntergralAdapter extends AppRecyclerAdapter {
    /**
     * Static, so it is shared by all instances and their rows even though the constructor assigns
     * it through this.
     */
    private static int type;

    public IntergralAdapter(Object view, int type) {
        super(view);
        this.type = type;
        addItemHolder(IntegraItem.class, IntegralView.class);
    }

    public static class IntegralView extends ViewHolder<IntegraItem> {
        @BoundView(R.id.title)
        private TextView title;
        @BoundView(R.id.time)
        private TextView time;
        @BoundView(R.id.budget)
        private TextView budget;

        public IntegralView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, IntegraItem item) {
            title.setText(item.title);
            // A type_id of 1 means points were gained and shows "+" in green. Any other value
            // shows "-" in the yellow resource colour. The integral should therefore be unsigned:
            // 20 shows as "+20" or "-20".
            if (item.type_id == 1) {
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + item.integral);
            } else {
                budget.setText("-" + item.integral);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }

            if (type == 1) {
            } else if (type == 2) {
                int predict = item.predict;
            }
            time.setText(item.create_time);
        }

        @Override
        public int resourceId() {
            return R.layout.item_integral_record;
        }
    }

    /**
     * Extends AppCallBack with one abstract no-argument onSucceed method that implementers must
     * supply.
     */
    public static abstract class ChangeMoneyCallBack implements AppCallBack {

        public abstract void onSucceed();
    }
}
