/*
 * Shows the exchange-record layout under its title; it loads no data.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.lc.dsq.R;

/**
 * 兑换记录
 */
@Deprecated
public class ISRecordActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_record);
        setTitleName("兑换记录");
    }
}
