/*
 * Lists points history rows, each showing a title, a signed amount and a time from an
 * IntegralDetailsItem. Views are found by child index inside the item_integraldetail_title group,
 * so the layout's child order matters: 0 is the title, 1 the amount, 2 the time, and 3 a view
 * hidden on the last row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class IntegralDetailsAdapter extends AppRecyclerAdapter {

    public IntegralDetailsAdapter(Context context) {
        super(context);
        addItemHolder(IntegralDetailsItem.class, RushView.class);
    }

    public static class IntegralDetailsItem extends Item implements Serializable {

        public String id;
        public String title;
        public String type_id;
        public String create_time;
        public String integral;
    }


    public static class RushView extends ViewHolder<IntegralDetailsItem> {

        @BoundView(R.id.item_integraldetail_title)
        private ViewGroup title;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public int resourceId() {
            return R.layout.item_integral_detail;
        }

        @Override
        public void load(int position, IntegralDetailsItem item) {
            // Child 3 is GONE only at the final position of the adapter list; for example, in a
            // list of 5 only position 4 hides it.
            title.getChildAt(3).setVisibility(position == adapter.getList().size()-1?View.GONE:View.VISIBLE);
            ((TextView) title.getChildAt(0)).setText(item.title);
            ((TextView) title.getChildAt(2)).setText(item.create_time);
            // type_id "1" puts "+" in front in color e7, and "2" puts "-" in front in color fec;
            // for example, integral "20" with type "2" shows "-20". Any other value leaves child 1
            // as a recycled view last set it.
            if (item.type_id.equals("1")) {
                ((TextView) title.getChildAt(1)).setText("+" + item.integral);
                ((TextView) title.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.e7));
            } else if (item.type_id.equals("2")) {
                ((TextView) title.getChildAt(1)).setText("-" + item.integral);
                ((TextView) title.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.fec));
            }

        }
    }


}
