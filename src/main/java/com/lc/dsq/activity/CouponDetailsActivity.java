/*
 * Shows the static coupon details layout; no data is loaded or bound here.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.lc.dsq.R;

/**
 *   卡券详情
 */
public class CouponDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupondetails);
    }
}
