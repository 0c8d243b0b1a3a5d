/*
 * Shows the discount rules in the same layout as the explanation screen: onCreate sets the title
 * and requests RainbowCardRuleGet, and the returned text is shown in tv_explain.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.RainbowCardRuleGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class RainbowcardRuleActivity extends BaseActivity {

    @BoundView(R.id.tv_explain)
    private TextView tv_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rainbow_card_explain);
        this.setTitleName("优惠说明");
        this.rainbowCardRuleGet.execute();
    }

    // ----------方法接口--------
    private RainbowCardRuleGet rainbowCardRuleGet = new RainbowCardRuleGet(new AsyCallBack<RainbowCardRuleGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardRuleGet.Info info) throws Exception {
            // The text is set as received; unlike the explanation screen, no tags are removed.
            tv_explain.setText(info.data);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

}
