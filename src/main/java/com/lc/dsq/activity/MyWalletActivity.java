/*
 * Shows wallet totals from one balance request and routes taps on wallet rows to their screens.
 * The request runs in onCreate, again on every onResume, and whenever the registered callback's
 * onBalance is called. Each success overwrites the shown values and the stored balance and
 * payment-password flag that are passed to other screens. DSQCongfig.isShowCommision decides
 * whether the detail entry appears, and it is checked both when the title bar is set up and when
 * the entry is tapped.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.conn.MyBalanceGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_integral)
    private TextView tv_integral;
    @BoundView(R.id.tv_coin)
    private TextView tv_coin;
    @BoundView(R.id.tv_coupon)
    private TextView tv_coupon;
    @BoundView(R.id.tv_my_balance)
    private TextView tv_my_balance;
    @BoundView(R.id.tv_coupon_code)
    private TextView tv_coupon_code;
    @BoundView(value = R.id.my_wallet_integral, isClick = true)
    private RelativeLayout integral;
    @BoundView(R.id.rl_balance)
    private RelativeLayout rl_balance;//不显示
    @BoundView(R.id.ll_balance_op)
    private LinearLayout ll_balance_op;//不显示
    @BoundView(value = R.id.rl_my_balance, isClick = true)
    private RelativeLayout rl_my_balance;//我的余额
    @BoundView(value = R.id.rl_coupon_code, isClick = true)
    private RelativeLayout rl_coupon_code;//鸳鸯券码
    @BoundView(value = R.id.my_wallet_coupon, isClick = true)
    private RelativeLayout coupon;
    @BoundView(value = R.id.my_coupon_layout, isClick = true)
    private RelativeLayout my_coupon;
    @BoundView(value = R.id.my_wallet_redpacket, isClick = true)
    private RelativeLayout redpacket;
    @BoundView(value = R.id.my_svc, isClick = true)
    private RelativeLayout my_svc;
    @BoundView(value = R.id.my_bankcard, isClick = true)
    private RelativeLayout my_bankcard;
    @BoundView(R.id.tv_my_svc)
    private TextView tv_my_svc;

    /**
     * Overwritten from each balance response and passed to the detail and recharge screens as the
     * "balance" extra.
     */
    private String balanece = "0.00";//用户余额
    /**
     * Last pay_pass value from the balance response, forwarded with the balance to the recharge
     * screen; it is "0" until the first response arrives.
     */
    private String pay_pass = "0";//支付密码

    /**
     * Registered through setAppCallBack in onCreate; a call to onBalance refetches the balance so
     * the totals refresh without leaving the screen.
     */
    public class onBalanceCallback implements AppCallBack {
        public void onBalance() {
            memberMyListAsyGet.execute(MyWalletActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_new_my_wallet);
        setAppCallBack(new onBalanceCallback());
        memberMyListAsyGet.execute(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen so values changed elsewhere appear; on first
        // start this runs right after the request from onCreate.
        memberMyListAsyGet.execute(MyWalletActivity.this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的钱包");
        // Runs once the layout from setContentViewAsy is set up; the null checks skip these rows
        // when they were not bound.
        if (rl_balance != null) rl_balance.setVisibility(View.GONE);
        if (ll_balance_op != null) ll_balance_op.setVisibility(View.GONE);
        if (DSQCongfig.isShowCommision) setRightName("明细");
    }

    @Override
    public void onRightClick(View v) {
        // The flag is checked again here so the right title action does nothing while commission
        // display is off.
        if (!DSQCongfig.isShowCommision) return;
        startVerifyActivity(BalanceDetailActivity.class, new Intent().putExtra("balance", balanece));
    }

    private MyBalanceGet memberMyListAsyGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            tv_integral.setText(info.integral);
            tv_coin.setText(info.which_currency);
            tv_coupon.setText(info.Stat_coupon);
            tv_my_svc.setText(info.stored_card_num);
            pay_pass = info.pay_pass;
            balanece = info.balance;
            tv_my_balance.setText(info.balance);
            int wine_num = info.wine_num;
            int virtual_num = info.virtual_num;
            tv_coupon_code.setText("");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_wallet_commision:
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.my_wallet_coupon:
                startVerifyActivity(NewCouponActivity.class);
                break;

            case R.id.my_wallet_deposit:
                startVerifyActivity(DepositActivity.class);
                break;
            case R.id.my_wallet_integral:
                startVerifyActivity(IntegralActivity.class);
                break;
            case R.id.my_wallet_recharge:
                // Recharge is opened with startActivity rather than startVerifyActivity and
                // receives the balance and flag from the latest response.
                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class).putExtra("balance", balanece).putExtra("pay_pass", pay_pass));
                break;
            case R.id.my_wallet_redpacket:
                startVerifyActivity(BusinessCoinActivity.class);
                break;
            case R.id.rl_my_balance:
                startVerifyActivity(BalanceActivity.class);
                break;
            case R.id.rl_coupon_code:
                startVerifyActivity(WineVoucherActivity.class);
                break;
            case R.id.my_svc://储值卡
                startVerifyActivity(CouponActivity.class);
                break;
            case R.id.my_coupon_layout://代金券
                startVerifyActivity(CashValueActivity.class);
                break;
            case R.id.my_bankcard://管理银行卡
                startVerifyActivity(MyWalletBankCardActivity.class);
                break;
            default:
                break;
        }
    }

}
