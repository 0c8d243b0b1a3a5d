/*
 * Feeds the shared regulations screen a fixed red-packet rules page address and title, reading no
 * intent extras.
 */
package com.lc.dsq.activity;

public class RedPocketRegulationsActivity extends RegulationsActivity {
    @Override
    public void getStringExtra() {

    }



    @Override
    public String getUrl() {
        return "http://www.mall-site.example/index.php/mobile/user_info/packet_rule.html";
    }



    @Override
    public String getTitleName() {
        return "红包规则";
    }
}
