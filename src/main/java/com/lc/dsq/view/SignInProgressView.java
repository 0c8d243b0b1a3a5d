/*
 * Shows a ten-day sign-in track: each day has a dot, a day label, a gift icon and a current-day
 * marker, and adjacent dots are joined by nine lines. The constructor inflates the layout,
 * collects the child views into parallel arrays and resets them with initView. setDaysInfo then
 * parses the signed-day count, calls setDay to colour the dots and lines up to that day, and
 * replaces day labels with gift icons for gift positions.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.SingGetDaysPost;

public class SignInProgressView extends RelativeLayout {

    public final int day_num = 10;

    public int index = 0;

    public TextView tv_days[] = new TextView[day_num];
    public ImageView iv_day_bgs[] = new ImageView[day_num];
    public ImageView iv_gifts[] = new ImageView[day_num];

    public ImageView iv_current_bgs[] = new ImageView[day_num];
    /**
     * One fewer connector than dots, since a line sits between each pair of neighbouring dots.
     */
    public ImageView iv_lines[] = new ImageView[day_num - 1];

    public SignInProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_signin_progress, this);
        //初始化
        for (int i = 0; i < day_num; i++) {
            // Looking views up by first id plus i requires the generated ids for each numbered
            // series (iv_day_1…, tv_d1…, iv_gift_1…, iv_current_1…) to be consecutive integers.
            iv_day_bgs[i] = (ImageView) findViewById(R.id.iv_day_1 + i);
            tv_days[i] = (TextView) findViewById(R.id.tv_d1 + i);
            iv_gifts[i] = (ImageView) findViewById(R.id.iv_gift_1 + i);
            iv_current_bgs[i] = (ImageView) findViewById(R.id.iv_current_1 + i);
        }
        for (int i = 0; i < iv_lines.length; i++) {
            iv_lines[i] = (ImageView) findViewById(R.id.iv_line_1 + i);
        }
        initView();
    }

    public void initView() {
        for (int i = 0; i < iv_day_bgs.length; i++) {
            iv_day_bgs[i].setBackgroundResource(R.mipmap.sip_point);
        }
        for (int i = 0; i < iv_day_bgs.length; i++) {
            iv_gifts[i].setVisibility(GONE);
        }
        for (int i = 0; i < iv_current_bgs.length; i++) {
            iv_current_bgs[i].setVisibility(GONE);
        }
        for (int i = 0; i < iv_lines.length; i++) {
            iv_lines[i].setBackgroundResource(R.mipmap.sip_line);
        }
    }


    public void setDaysInfo(SingGetDaysPost.Info info) {
        int days = 0;
        try {
            // A value that does not parse as an integer leaves days at 0, which setDay shows as
            // nothing signed.
            days = Integer.valueOf(info.days);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setDay(days);
        if (info.present != null) {
            for (int i = 0; i < tv_days.length; i++) {
                for (int j = 0; j < info.present.size(); j++) {
                    // Gift positions are 1-based, while array slots are 0-based: position 3 shows
                    // the gift on slot 2 and hides that slot's day label.
                    if ((info.present.get(j).position - 1) == i) {
                        iv_gifts[i].setVisibility(VISIBLE);
                        tv_days[i].setVisibility(GONE);
                    }
                }
            }
        }
    }

    public void setDay(int day) {
        index = day - 1;
        for (int i = 0; i < iv_day_bgs.length; i++) {
            int resId;
            if (i <= index) {
                resId = R.mipmap.sip_select_point;
            } else {
                resId = R.mipmap.sip_point;
            }
            iv_day_bgs[i].setBackgroundResource(resId);
        }
        for (int i = 0; i < iv_lines.length; i++) {
            int resId;
            if (i < index) {
                resId = R.mipmap.sip_select_line;
            } else {
                resId = R.mipmap.sip_line;
            }
            iv_lines[i].setBackgroundResource(resId);
        }
        for (int i = 0; i < iv_current_bgs.length; i++) {
            if (i == index) {
                iv_current_bgs[i].setVisibility(VISIBLE);
            } else {
                iv_current_bgs[i].setVisibility(GONE);
            }
        }
    }

}
