/*
 * Confirms a finished recharge by showing the order number and amount passed in the launching
 * intent, then leads back to the wallet screen. Both the title-bar back button and the right-hand
 * done button go through onBackPressed. That method asks the wallet to reload its balance, closes
 * this screen and opens the wallet again, and both buttons then also ask the profile fragment to
 * refresh.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lc.dsq.R;
import com.lc.dsq.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;

/**
 * 充值成功
 */
public class RechargeSuccessActivity extends BaseActivity {
    @BoundView(R.id.rechargesucc_id)
    TextView order_number;
    @BoundView(R.id.rechargesucc_money)
    TextView money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recharge_success);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("充值");
        setRightName("完成");

        order_number.setText(getIntent().getStringExtra("order_number"));
        money.setText("¥" + getIntent().getStringExtra("money"));
    }

    @Override
    public void onRightClick(View v) {
        onBackPressed();
        // A missing or differently typed registered callback throws during the cast or call.
        // Catching it keeps the button working instead of crashing the screen.
        try {
            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).refresh();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
        try {
            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).refresh();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {

        try {
            ((MyWalletActivity.onBalanceCallback) getAppCallBack(MyWalletActivity.class)).onBalance();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        finish();
        // finish only schedules the close, so the wallet screen can still be started from this
        // activity afterwards.
        startVerifyActivity(MyWalletActivity.class);
    }
}
