/*
 * Shows a fixed explanation screen that sets the title and fills one text view with the
 * acceleration-privilege rules: three levels with monthly instant-credit caps of 2000, 10000 and
 * 300000 points.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class RainbowCardOpenExplainActivity extends BaseActivity {
    @BoundView(R.id.tv_explain)
    private TextView tv_explain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_open_explain);
        setTitleName("加速特权说明");
        tv_explain.setText("加速特权说明\n" +
                "会员可在大商圈app我的--惠民补贴券界面开通加速特权，实现积分立即到账。加速特权分为3个等级，每个等级每月积分立即到账最高额度不同。" +
                "\n" +
                "lv1每月最高立即到账额度2000积分。" +
                "\n" +
                "lv2每月最高立即到账额度10000积分。" +
                "\n" +
                "lv3每月最高立即到账额度300000积分。");

    }
}
