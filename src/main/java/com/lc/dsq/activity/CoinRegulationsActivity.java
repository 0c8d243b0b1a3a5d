/*
 * Supplies RegulationsActivity with the coin explanation page's title and fixed address, and reads
 * no intent extras.
 */
package com.lc.dsq.activity;

public class CoinRegulationsActivity extends RegulationsActivity {
    @Override
    public String getTitleName() {
        return "商圈币说明";
    }

    @Override
    public String getUrl() {
        return "http://www.mall-host.example/mobile/wallets_instructions.html?type=3&os=android";
    }

    @Override
    public void getStringExtra() {

    }
}
