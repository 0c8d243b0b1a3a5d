/*
 * A countdown widget that fills four text fields with the day, hour, minute and second strings of
 * each tick the base class delivers.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lc.dsq.R;

/*新 秒杀倒计时*/
public class CountDownTwoView extends CountDownView {
    private TextView day;
    private TextView hour;
    private TextView minute;
    private TextView second;
    public CountDownTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before the lookups below; otherwise they find
        // nothing.
        LayoutInflater.from(context).inflate(R.layout.view_count_down_two, this);
        day = (TextView) findViewById(R.id.count_down_two_day);
        hour = (TextView) findViewById(R.id.count_down_two_hour);
        minute = (TextView) findViewById(R.id.count_down_two_minute);
        second = (TextView) findViewById(R.id.count_down_two_second);
    }

    @Override
    public void onTime(String d, String h, String m, String s) {
        day.setText(d);
        hour.setText(h);
        minute.setText(m);
        second.setText(s);
    }
}
