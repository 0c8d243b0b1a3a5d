/*
 * Shows a distribution commission summary and links to withdrawal, withdrawal records, commission
 * details, distributors, distribution orders and a QR code screen. Layout setup registers
 * onBalanceCallback and fires CommsitionIndexAsyGet. That response fills the labels and records
 * the withdrawable amount in strBalance. Views bound with isClick = true route their taps to
 * onClick, which dispatches on the view id.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.CommsitionIndexAsyGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CommisionActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.commision_deposit)
    private TextView deposit;//提现
    @BoundView(R.id.commision_dsy)
    private TextView dsy;
    @BoundView(R.id.commision_balance)
    private TextView balance;
    @BoundView(R.id.commision_dsh)
    private TextView to_audit;//待审核
    @BoundView(isClick = true, value = R.id.commision_depositbalance)
    private TextView depositbalance;
    @BoundView(isClick = true, value = R.id.commision_details)
    private View details;
    @BoundView(R.id.commision_all)
    private TextView all;
    @BoundView(R.id.commision_hrdsy)
    private TextView to_yield;
    @BoundView(isClick = true, value = R.id.commision_fxdd)
    private TextView distribution_order;
    @BoundView(R.id.commision_mefxdd)
    private TextView myDistribution_order;//我的分销订单数量
    @BoundView(R.id.commision_me)
    private TextView myGeneralIncome;//我的总收益
    @BoundView(R.id.commision_medsy)
    private TextView my_to_yield;//我的待收益
    @BoundView(R.id.commision_all2)
    private TextView all2;
    @BoundView(isClick = true, value = R.id.commision_fxs)
    private ViewGroup distribution;
    @BoundView(isClick = true, value = R.id.commision_ll_fxdd)
    private View llfxdd;
    @BoundView(isClick = true, value = R.id.commision_secure_commissions)
    private View secure;

    /**
     * Holds the last actual_amount from the index response and is passed to the withdrawal-record
     * screen; it is empty until the first response arrives.
     */
    private String strBalance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_commision);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销佣金");
        // Registering the callback lets onBalance be triggered later to reload the summary.
        setAppCallBack(new onBalanceCallback());
        commsitionIndexAsyGet.execute(this);

    }

    CommsitionIndexAsyGet commsitionIndexAsyGet = new CommsitionIndexAsyGet(new AsyCallBack<CommsitionIndexAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object extra, CommsitionIndexAsyGet.Info info) throws Exception {
            // Label and field names do not line up: dsy shows to_yield, the to_yield label shows
            // distribution_to_yield, and all and all2 take the general and distribution totals.
            balance.setText(strBalance = info.actual_amount);
            to_audit.setText(info.to_audit);
            all.setText(info.general_income);
            all2.setText(info.distribution_general_income);
            dsy.setText(info.to_yield);
            to_yield.setText(info.distribution_to_yield);
            ((TextView) distribution.getChildAt(0)).setText(info.distribution);
            distribution_order.setText(info.distribution_order);

            myGeneralIncome.setText(info.self_general_income);
            my_to_yield.setText(info.self_to_yield);
            myDistribution_order.setText(info.self_distribution_order);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commision_deposit://提现
                startVerifyActivity(DepositActivity.class);
                break;
            case R.id.commision_depositbalance://提现记录
                // Unlike the other entries, this one opens directly instead of through
                // startVerifyActivity, and it hands over the balance string.
                startActivity(new Intent(this, DepositBalanceActivity.class).putExtra("balance", strBalance));
                break;
            case R.id.commision_details://佣金明细
                startVerifyActivity(CommisionDetailsActivity.class);
                break;
            case R.id.commision_fxs:
                startVerifyActivity(DistributorActivity.class);
                break;
            case R.id.commision_ll_fxdd:
                startVerifyActivity(DistributionOrderActivity.class);
                break;
            case R.id.commision_secure_commissions:
                startVerifyActivity(MyQRcodeActivity.class);
                break;
        }
    }

    /**
     * Each onBalance call re-runs the index request, which rewrites every label and strBalance.
     */
    public class onBalanceCallback implements AppCallBack {
        public void onBalance() {
            commsitionIndexAsyGet.execute(CommisionActivity.this);
        }
    }
}
