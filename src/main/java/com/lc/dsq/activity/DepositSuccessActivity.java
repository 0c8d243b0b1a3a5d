/*
 * Shows the withdrawal order number and amount passed in the Intent. On leaving, it asks the
 * wallet-related screens to refresh their balances. The title back button, system back and the
 * finish button all go through onBackPressed.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;

public class DepositSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.deposit_id)
    TextView order_number;
    @BoundView(R.id.deposit_money)
    TextView money;

    @BoundView(isClick = true, value = R.id.tv_finish)
    private TextView tv_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit_success);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我要提现");
        order_number.setText(getIntent().getStringExtra("order_number"));
        money.setText("¥" + getIntent().getStringExtra("money"));
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish only schedules the close, so the refresh calls below still run.
        finish();
        // The two try blocks are separate so that a failure in the first group cannot stop the
        // commission refresh. Within the first block, an exception from the MyFragment refresh
        // skips the wallet refresh.
        try {
            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).refresh();
            ((MyWalletActivity.onBalanceCallback) getAppCallBack(MyWalletActivity.class)).onBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class)).onBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_finish:
                onBackPressed();
                break;
        }
    }
}
