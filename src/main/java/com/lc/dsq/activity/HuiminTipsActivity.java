/*
 * Shows the rebate rule text for one shop, using the shop id passed in the launching intent. The
 * request runs only when that id is non-empty, and a successful response puts rebate_rule into the
 * content view.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DiscountPayRebateRuleGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class HuiminTipsActivity extends BaseActivity {

    @BoundView(R.id.tv_content)
    public TextView tv_content;
    /**
     * Overwritten in onCreate by the intent extra, which may be null when the extra is absent.
     */
    public String shop_id = "";//商户ID  接口需要

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huimin_tips);
        setTitleName("惠民补贴返利规则");

        shop_id = getIntent().getStringExtra("shop_id");
        if (shop_id == null || shop_id.isEmpty() ){
        }else {
            // The shop id must be set on the request before execute, because the request carries
            // it.
            discountPayRebateRuleGet.shop_id = shop_id;
            discountPayRebateRuleGet.execute();
        }
    }

    public DiscountPayRebateRuleGet discountPayRebateRuleGet = new DiscountPayRebateRuleGet(new AsyCallBack<DiscountPayRebateRuleGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, DiscountPayRebateRuleGet.Info info) throws Exception {
            tv_content.setText(info.rebate_rule);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });


}
