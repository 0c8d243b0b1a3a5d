/*
 * Shows a fixed explanation of daily check-in rewards and the extra rewards for streaks of
 * consecutive days, with no requests or state.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

/**
 * 签到奖励说明
 */
public class RedRainExplainActivity extends BaseActivity {
    @BoundView(R.id.tv_explain)
    private TextView tv_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_rain_explain);
        setTitleName("签到说明");
        // The reward amounts and streak lengths exist only in this literal, so changes are made
        // here.
        tv_explain.setText("签到奖励说明\n" +
                "1、每天签到可获得10补贴金\n" +
                "2、连续签到5天可额外获得50补贴金\n" +
                "3、连续签到10天可额外获得80补贴金\n" +
                "4、连续签到30天可额外获得150补贴金");
    }
}
