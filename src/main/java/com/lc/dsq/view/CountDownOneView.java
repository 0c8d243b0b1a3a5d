/*
 * A countdown widget that shows hours, minutes and seconds from the ticks its base class receives,
 * plus an arrow that opens the sales screen. The day value passed to onTime is never displayed.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.SalesActivity;

/*秒杀倒计时*/
public class CountDownOneView extends CountDownView{
    private TextView hour_tv;
    private TextView minute_tv;
    private TextView second_tv;
    private LinearLayout arrow;

    public CountDownOneView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count_down_one, this);
        hour_tv = (TextView) findViewById(R.id.hour_tv);
        minute_tv = (TextView) findViewById(R.id.minute_tv);
        second_tv = (TextView) findViewById(R.id.second_tv);
        arrow = (LinearLayout) findViewById(R.id.home_rushs_arrow);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the screen with the constructor's context, which the anonymous listener
                // captures as a final parameter.
                context.startActivity(new Intent(context, SalesActivity.class));
            }
        });
    }


    @Override
    public void onTime(String d, String h, String m, String s) {
        hour_tv.setText(h);
        minute_tv.setText(m);
        second_tv.setText(s);
    }
}
