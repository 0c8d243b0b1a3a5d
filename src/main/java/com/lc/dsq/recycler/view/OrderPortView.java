/*
 * Lets the user pick a start date for a port order row and shows the end date that follows from
 * the item's sku, read as a number of days. Tapping the date row opens a date picker set to today.
 * Choosing a day writes the start date into the display and into the bound OrderPortItem, then
 * adds sku days to it to get the end date.
 */
package com.lc.dsq.recycler.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 *   港口 选择日期
 */

public class OrderPortView extends AppRecyclerAdapter.ViewHolder<OrderPortItem> {

    public OrderPortView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        this.context = context;
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_port;
    }

    //日期
    @BoundView(R.id.tv_select_date)
    public TextView tv_select_date;

    @BoundView(R.id.tv_info_date)
    public TextView tv_info_date;
    //选择日期
    @BoundView(R.id.ll_select_date)
    public LinearLayout ll_select_date;
    //年
    int mYear;
    //月
    int mMonth;
    //日
    int mDay;
    Calendar c;
    Calendar startcal;
    public Context context;


    public OrderPortItem item;

    @Override
    public void load(int position, final OrderPortItem item) {
         // The item is kept in a field because the picker callback writes start_time into
         // whichever item was bound most recently.
         this.item = item;
         ll_select_date.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 showSelectDate(context);
             }
         });
    }

    /***
     * 选择开始日期
     */
    public void showSelectDate(Context context) {
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                startcal = Calendar.getInstance();
                startcal.set(Calendar.YEAR, year);
                startcal.set(Calendar.MONTH, month);
                startcal.set(Calendar.DAY_OF_MONTH, day);

                try {
                    // DatePicker months are zero-based, hence month + 1. The text is not
                    // zero-padded, so the ninth day of the first month ends in "-1-9".
                    String datetime = year + "-" + (month + 1) + "-" + day;
                    tv_select_date.setText(datetime);
                    item.start_time = datetime;

                    int num = 0;
                    try {
                        // A sku that does not parse as an integer, null included, leaves num at 0,
                        // so the end date equals the start date.
                        num = Integer.valueOf(item.sku);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    // Each day counts as 86400 seconds, so sku "3" adds 259200 seconds to the
                    // start day's midnight in seconds. The sum is turned back into milliseconds
                    // for formatting, which gives the date three days later.
                    Long time = 86400l * num;
                    Long timeBegin = new SimpleDateFormat("yyyy-MM-dd").parse(datetime).getTime() / 1000;
                    Long timeEnd = timeBegin + time;
                    String dateEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeEnd * 1000));
                    tv_info_date.setText(dateEnd);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay).show();
    }

}
