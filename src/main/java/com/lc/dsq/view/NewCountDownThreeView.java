/*
 * A countdown display that inflates a layout with day, hour, minute and second fields and writes
 * the strings passed to onTime into them unchanged. reset sets hour, minute and second to "00" and
 * leaves the day field as it is.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lc.dsq.R;

public class NewCountDownThreeView extends CountDownView {

    private TextView day, hour, minute, second;

    public NewCountDownThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_count_down_three, this);
        day = (TextView) findViewById(R.id.count_down_two_day);
        hour = (TextView) findViewById(R.id.count_down_two_hour);
        minute = (TextView) findViewById(R.id.count_down_two_minute);
        second = (TextView) findViewById(R.id.count_down_two_second);

    }

    @Override
    public void onTime(String mDay, String mHour, String mMinute, String mSecond) {
        day.setText(mDay);
        hour.setText(mHour);
        minute.setText(mMinute);
        second.setText(mSecond);
    }

    public void reset() {
        hour.setText("00");
        minute.setText("00");
        second.setText("00");
    }
}
