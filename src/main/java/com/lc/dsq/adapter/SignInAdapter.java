/*
 * Draws a sign-in calendar as a recycler list with two row types: week-header labels and day
 * cells. The constructor pairs each item class with the holder that draws it, so each row's holder
 * follows from the class of its item. A day cell gets its text colour and two marker views from
 * three flags on its item. Today takes priority over selection, and selection over tomorrow.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class SignInAdapter extends AppRecyclerAdapter {

    public SignInAdapter(Context context) {
        super(context);
        // Rows are told apart by item class: WeekItem rows are drawn by WeekView and DayItem rows
        // by DayView.
        addItemHolder(WeekItem.class, WeekView.class);
        addItemHolder(DayItem.class, DayView.class);
    }

    public static class WeekItem extends Item {
        public String week;

        public WeekItem(String week) {
            this.week = week;
        }
    }

    public static class DayItem extends Item {
        /**
         * Starts empty, so a cell built without a day number shows blank text.
         */
        public String day = "";
        /**
         * The flags are independent, and load resolves combinations in the order isToday,
         * isSelect, isTomorrow. For example, a cell with both isToday and isTomorrow set is drawn
         * as today.
         */
        public boolean isSelect, isToday, isTomorrow;
    }

    public static class WeekView extends ViewHolder<WeekItem> {

        @BoundView(R.id.item_week_week)
        private TextView week;

        public WeekView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, WeekItem item) {
            week.setText(item.week);
        }

        @Override
        public int resourceId() {
            return R.layout.item_week;
        }
    }

    public static class DayView extends ViewHolder<DayItem> {

        @BoundView(R.id.item_day_day)
        private TextView day;
        @BoundView(R.id.item_day_select)
        private View select;
        @BoundView(R.id.item_day_today)
        private View today;

        public DayView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, DayItem item) {
            day.setText(item.day);
            // Both markers are hidden first because holders are reused across positions. Without
            // this reset, a recycled cell could keep the today or select marker of an earlier day.
            today.setVisibility(View.INVISIBLE);
            select.setVisibility(View.INVISIBLE);

            if (item.isToday) {
                // Today uses colour e7 and shows the today marker. If today is also selected, the
                // text turns white and the select marker is shown too.
                day.setTextColor(context.getResources().getColor(R.color.e7));
                today.setVisibility(View.VISIBLE);

                if (item.isSelect) {
                    day.setTextColor(context.getResources().getColor(R.color.white));
                    select.setVisibility(View.VISIBLE);
                }

            } else if (item.isSelect) {
                day.setTextColor(context.getResources().getColor(R.color.white));
                select.setVisibility(View.VISIBLE);

            } else {
                // For an unselected day that is not today, tomorrow uses s21 and every other day
                // uses s99.
                if (item.isTomorrow) {
                    day.setTextColor(context.getResources().getColor(R.color.s21));

                } else {
                    day.setTextColor(context.getResources().getColor(R.color.s99));
                }
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_day;
        }
    }

}
