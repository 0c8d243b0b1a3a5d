/*
 * A countdown widget that shows days, hours, minutes and seconds from the base class's ticks and
 * offers three color schemes. setStyle swaps the backgrounds of the four number fields and sets
 * the text colors of the numbers and of the two colon labels. The context kept in a field supplies
 * the color resources for those lookups.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lc.dsq.R;

/*新 秒杀倒计时*/
public class CountDownThreeView extends CountDownView {
    private TextView day;
    private TextView hour;
    private TextView minute;
    private TextView second;
    private TextView tv_colon_01;
    private TextView tv_colon_02;
    /**
     * Kept from the constructor only so that setStyle can read color resources.
     */
    private Context context;
    public CountDownThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_count_down_three, this);
        day = (TextView) findViewById(R.id.count_down_two_day);
        hour = (TextView) findViewById(R.id.count_down_two_hour);
        minute = (TextView) findViewById(R.id.count_down_two_minute);
        second = (TextView) findViewById(R.id.count_down_two_second);
        tv_colon_01 = (TextView) findViewById(R.id.tv_colon_01);
        tv_colon_02 = (TextView) findViewById(R.id.tv_colon_02);
    }

    @Override
    public void onTime(String d, String h, String m, String s) {
        day.setText(d);
        hour.setText(h);
        minute.setText(m);
        second.setText(s);
    }

    public void reset() {
        // Only hours, minutes and seconds go back to "00"; the day field keeps whatever it showed
        // last.
        hour.setText("00");
        minute.setText("00");
        second.setText("00");
    }

    public void setStyle(int type) {
        // Each branch sets the same ten properties on the same six views, so a later call fully
        // replaces an earlier style. A type other than 1, 2 or 3 changes nothing and leaves the
        // current look in place.
        if (type == 1) {
            day.setBackgroundResource(R.drawable.shape_count_down_style1);
            hour.setBackgroundResource(R.drawable.shape_count_down_style1);
            minute.setBackgroundResource(R.drawable.shape_count_down_style1);
            second.setBackgroundResource(R.drawable.shape_count_down_style1);
            day.setTextColor(context.getResources().getColor(R.color.e7));
            hour.setTextColor(context.getResources().getColor(R.color.e7));
            minute.setTextColor(context.getResources().getColor(R.color.e7));
            second.setTextColor(context.getResources().getColor(R.color.e7));
            tv_colon_01.setTextColor(context.getResources().getColor(R.color.white));
            tv_colon_02.setTextColor(context.getResources().getColor(R.color.white));
        } else if (type == 2) {
            day.setBackgroundResource(R.drawable.shape_count_down_style2);
            hour.setBackgroundResource(R.drawable.shape_count_down_style2);
            minute.setBackgroundResource(R.drawable.shape_count_down_style2);
            second.setBackgroundResource(R.drawable.shape_count_down_style2);
            day.setTextColor(context.getResources().getColor(R.color.white));
            hour.setTextColor(context.getResources().getColor(R.color.white));
            minute.setTextColor(context.getResources().getColor(R.color.white));
            second.setTextColor(context.getResources().getColor(R.color.white));
            tv_colon_01.setTextColor(context.getResources().getColor(R.color.s99));
            tv_colon_02.setTextColor(context.getResources().getColor(R.color.s99));
        } else if (type == 3) {
            day.setBackgroundResource(R.drawable.shape_black_corners);
            hour.setBackgroundResource(R.drawable.shape_black_corners);
            minute.setBackgroundResource(R.drawable.shape_black_corners);
            second.setBackgroundResource(R.drawable.shape_black_corners);
            day.setTextColor(context.getResources().getColor(R.color.white));
            hour.setTextColor(context.getResources().getColor(R.color.white));
            minute.setTextColor(context.getResources().getColor(R.color.white));
            second.setTextColor(context.getResources().getColor(R.color.white));
            tv_colon_01.setTextColor(context.getResources().getColor(R.color.s21));
            tv_colon_02.setTextColor(context.getResources().getColor(R.color.s21));
        }
    }
}
