/*
 * Static screen titled "关注公众号" showing the activity_follow_wechat layout, with no logic of its
 * own.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.lc.dsq.R;

/**
 * 关注微信号
 */
public class FollowWechatNumberActicity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follow_wechat);
        setTitleName("关注公众号");
    }
}
