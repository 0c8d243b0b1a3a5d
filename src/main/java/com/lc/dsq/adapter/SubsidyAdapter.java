/*
 * Lists subsidy records, one SubsidyView per SubsidyItem. Each row shows the way text as its
 * title, a signed amount and the creation date, using the item_integral_record layout. The file
 * also declares ChangeMoneyCallBack, an abstract AppCallBack whose subclasses supply onSucceed.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SubsidyItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;

public class SubsidyAdapter extends AppRecyclerAdapter {

    public SubsidyAdapter(Object object) {
        super(object);
        addItemHolder(SubsidyItem.class, SubsidyView.class);
    }

    public static class SubsidyView extends ViewHolder<SubsidyItem> {

        @BoundView(R.id.title)
        private TextView title;
        @BoundView(R.id.budget)
        private TextView budget;
        @BoundView(R.id.time)
        private TextView time;

        public SubsidyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, SubsidyItem item) {
            title.setText(item.way);

            // Only type_id 1 counts as income and gets a plus sign in green. Every other value,
            // including 0 or any unknown type, gets a minus sign in yellow. For example, an amount
            // of 5 shows as +5 with type_id 1 and as -5 with type_id 2.
            if (item.type_id == 1) {
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + item.amount);
            } else {
                budget.setText("-" + item.amount);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            // The date is shown exactly as create_date arrives, with no formatting.
            time.setText(item.create_date);

        }

        @Override
        public int resourceId() {
            return R.layout.item_integral_record;
        }
    }


    public static abstract class ChangeMoneyCallBack implements AppCallBack{
        public abstract void onSucceed();
    }

}
