/*
 * Top-up screen: the user types an amount, picks a payment method from a drop-down row, and
 * confirms with the title bar's right button. onRightClick validates the amount and calls
 * RechargeAsyPost to create a recharge order. Its number is kept in pay_order_number and passed to
 * Alipay or WeChat Pay, chosen by the text of the method row's label. A successful Alipay payment
 * opens RechargeSuccessActivity. RechargeCallBack exposes the live order number and amount through
 * the AppCallBack set in onAsyLayoutInit. inputFinish sends a typed pay password to
 * PayPswVertifaAsyGet.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.conn.RechargeAsyPost;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 充值页面
 *
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, KeyboardDialog.OnPasswordInputFinish {

    //我的资产
    @BoundView(R.id.recharge_balance)
    private TextView balance;

    //充值金额
    @BoundView(R.id.recharge_money)
    private EditText money;

    //支付方式
    @BoundView(isClick = true, value = R.id.recharge_method)
    private RelativeLayout method;

    //微信
    @BoundView(isClick = true, value = R.id.recharge_wecha)
    private TextView wecha;

    //支付宝
    @BoundView(isClick = true, value = R.id.recharge_zfb)
    private TextView zfb;

    //支付方式列表
    @BoundView(R.id.recharge_zf)
    private LinearLayout zfList;

    //支付密码
    private String pay_pass ="0";

    //支付密码弹框
    private KeyboardDialog dialog;

    //支付宝支付
    private ALiPayAction aLiPayAction;

    //支付单号
    private String pay_order_number = "";

    /**
     * Only the asynchronous layout load starts here. Setup that touches views lives in
     * onAsyLayoutInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recharge);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // setPricePoint, also called below, limits the field to two decimals and strips invalid
        // leading zeros, which the checks in onRightClick rely on.
        setEditText(money);
        // The callback reads pay_order_number and the field at call time, not at registration.
        setAppCallBack(new RechargeCallBack());
        setTitleName("充值");
        setRightName("确认充值");

        setPricePoint(money);

        // On success the amount is read from the field at that moment, together with the order
        // number stored when the order was created.
        aLiPayAction = new ALiPayAction(this, "http://www.mall.example/index.php/interfaces/ali_pay/recharge_notifyurl") {
            @Override
            protected void onSuccess() {
                startActivity(new Intent(RechargeActivity.this, RechargeSuccessActivity.class)
                        .putExtra("order_number", pay_order_number)
                        .putExtra("money", money.getText().toString().trim()));
            }

            @Override
            protected void onFail() {
            }

            @Override
            protected void onEnd() {

            }
        };

        balance.setText(getIntent().getStringExtra("balance"));

        // Overwrites the "0" default. getStringExtra returns null when the extra is missing.
        pay_pass = getIntent().getStringExtra("pay_pass");
    }

    @Override
    public void onRightClick(View view) {

        Log.e("onRightClick: ", "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl");

        // Confirming always collapses the method list, even when validation then fails.
        zfList.setVisibility(View.GONE);

        if (TextUtils.isEmpty(money.getText().toString())) {
            UtilToast.show("请输入充值金额");
            return;
        }

        try {
            // Rejects a trailing dot and a zero amount. "5." and "0.00" both fail, and text that
            // does not parse falls into the catch with the same toast.
            if (money.getText().toString().trim().endsWith(".") || Double.parseDouble(money.getText().toString().trim()) == 0) {
                UtilToast.show("请输入正确的充值金额");
                return;
            }
        } catch (Exception e) {
            UtilToast.show("请输入正确的充值金额");
            return;
        }

        new RechargeAsyPost(new AsyCallBack<RechargeAsyPost.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object o, RechargeAsyPost.Info info) throws Exception {
                // Code 200 means info.data holds the new order number. It is stored before paying
                // so the success screen and RechargeCallBack can read it.
                if (info.code == 200) {
                    pay_order_number = info.data;
                    // The method is chosen by the label text alone, so any label other than this
                    // one goes to WeChat Pay.
                    if (((TextView) method.getChildAt(0)).getText().toString().equals("支付宝")) {
                        aLiPayAction.pay("大商圈充值", "recharge|" + BaseApplication.BasePreferences.readUid() + "|充值", info.data, money.getText().toString().trim());
                        DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/recharge_notifyurl", "大商圈充值", "recharge|" + BaseApplication.BasePreferences.readUid() + "|充值", info.data, money.getText().toString().trim());
                    } else {
                        //金额换算为分,例如0.03 --> 3
                        BaseApplication.WXPayAction.pay("大商圈充值", "recharge|" + BaseApplication.BasePreferences.readUid(), info.data, "" + Math.round(Double.valueOf(money.getText().toString().trim()) * 100));
                        // The logged amount uses the same rounding as the payment call. Math.round
                        // absorbs double error: 0.29 * 100 is 28.999999999999996, which rounds to
                        // 29.
                        DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈充值", "recharge|" + BaseApplication.BasePreferences.readUid(), info.data, "" + Math.round(Double.valueOf(money.getText().toString().trim()) * 100));
                    }
                } else {
                    // On a non-200 response, any typed password is cleared so it can be entered
                    // again.
                    if (dialog != null) {
                        dialog.clearPassWord();
                    }
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                UtilToast.show("请检查您的网络连接");
            }
        }).execute(RechargeActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The selected method is stored only as the label's text, which onRightClick reads back.
        // The second child's arrow icon follows the list's visibility.
        switch (v.getId()) {
            case R.id.recharge_method:
                if (zfList.getVisibility() == View.GONE) {
                    zfList.setVisibility(View.VISIBLE);
                    ((ImageView) method.getChildAt(1)).setImageResource(R.mipmap.recharge_up);
                } else {
                    zfList.setVisibility(View.GONE);
                    ((ImageView) method.getChildAt(1)).setImageResource(R.mipmap.recharge_down);
                }
                break;
            case R.id.recharge_wecha:
                ((TextView) method.getChildAt(0)).setText("微信");
                zfList.setVisibility(View.GONE);
                ((ImageView) method.getChildAt(1)).setImageResource(R.mipmap.recharge_down);
                break;
            case R.id.recharge_zfb:
                ((TextView) method.getChildAt(0)).setText("支付宝");
                zfList.setVisibility(View.GONE);
                ((ImageView) method.getChildAt(1)).setImageResource(R.mipmap.recharge_down);
                break;
        }
    }

    /**
     * The password is checked on the server. The toast shows for any response, and the input is
     * cleared unless the code is 200.
     */
    @Override
    public void inputFinish(String pass) {
        PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object o, PayPswVertifaAsyGet.Info info) throws Exception {
                UtilToast.show(toast);
                if (info.code != 200) {
                    dialog.clearPassWord();
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                UtilToast.show("请检查您的网络连接");
            }
        });
        payPswVertifaAsyGet.pay_pass = pass;
        payPswVertifaAsyGet.execute(this);
    }

    /**
     * Dismiss and cancel of the keyboard dialog need no extra handling.
     */
    @Override
    public void dismiss() {

    }

    @Override
    public void cancel() {
    }

    /**
     * Both getters read live activity state, so they return whatever order and amount are current
     * when called.
     */
    public class RechargeCallBack implements AppCallBack {
        public String getOrder() {
            return pay_order_number;
        }

        public String getMoney() {
            return money.getText().toString().trim();
        }
    }

    /**
     * Same two-decimal and leading-zero limits as on the offline pay screen, without any balance
     * bookkeeping.
     */
    public void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Truncates past two decimals, so "1.999" becomes "1.99". The setText re-enters
                // this watcher.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", so parsing in onRightClick sees a leading digit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // "05" becomes "0". The return ends this pass because the re-entered pass has
                // already handled the new text.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
