/*
 * Sets up RegulationsActivity for coupon usage instructions by supplying its page address and
 * title, and reads no intent extras.
 */
package com.lc.dsq.activity;

/**
 * 卡券使用说明
 */

public class CouponRegulationsActivity extends RegulationsActivity {
    @Override
    public String getUrl() {
        return "http://www.app.example/interfaces/coupon/info";
    }

    @Override
    public String getTitleName() {
        return "使用说明";
    }

    @Override
    public void getStringExtra() {

    }
}
