/*
 * Converts reward points into cash value. Available points and the conversion percent are loaded
 * at start by IntegralGet. As the user types, a watcher validates the amount and previews the cash
 * value. The confirm button repeats that validation and then fetches the balance record only to
 * get pay_pass, which configures the password keyboard dialog. When entry finishes, the password
 * is verified first, and only a 200 result triggers IntegralCouponPost with the typed points. On
 * success the adapter callback is notified and the screen closes.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergralAdapter;
import com.lc.dsq.conn.IntegralCouponPost;
import com.lc.dsq.conn.IntegralGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.utils.EditUtills;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 积分兑换钱
 */
public class ChangeCashValueActivity extends BaseActivity implements KeyboardDialog.OnPasswordInputFinish {

    /**
     * Shows the cash-value preview computed from the typed points.
     */
    private TextView mDaiJinZhi;

    private EditText editText;
    private Button mButton;
    /**
     * Raw text of the points field; this string, not the truncated number, is what the exchange
     * request sends.
     */
    private String getEditText;
    /**
     * Whole points after truncation, used only for the preview.
     */
    private long integralAmount;
    private long cashAmount;
    private TextView mYuE;
    private LinearLayout mBack;

    /**
     * A new dialog is built each time the balance request succeeds.
     */
    private KeyboardDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cash_value);

        mYuE = (TextView) findViewById(R.id.jifen_yue);
        editText = (EditText) findViewById(R.id.shurujine);
        mButton = (Button) findViewById(R.id.button_sure);
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        mDaiJinZhi = (TextView) findViewById(R.id.duihuandaijinzhi);

        ininClick();


        integralGet.execute();

    }

    /**
     * Password setting from the balance response, handed to the keyboard dialog.
     */
    private String pay_pass = "0";
    
    private void ininClick() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks run in order: empty input shows a prompt, unloaded points data silently
                // stops, then the amount is rejected if above available points or below 1.
                getEditText = editText.getText().toString();
                if (TextUtils.isEmpty(getEditText)) {
                    UtilToast.show("请输入积分");
                    return;
                } else if (integral == null) {
                    return;
                } else if (Double.parseDouble(getEditText) > Double.parseDouble(integral.integral)) {
                    UtilToast.show("输入积分不能大于可用积分");
                    return;
                } else if ((Double.parseDouble(getEditText) < 1) && !getEditText.equals("")) {
                    UtilToast.show("转换代金值需大于1积分");
                    return;
                }
                // The fraction is dropped before multiplying; for example "12.7" with percent 10
                // gives 12 × 10 = 120.
                integralAmount = (long) Double.parseDouble(getEditText);
                cashAmount = integralAmount * integral.percent;
                mDaiJinZhi.setText(cashAmount + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the watcher's checks, since the button can be pressed without a fresh
                // text change.
                if (TextUtils.isEmpty(getEditText)) {
                    UtilToast.show("请输入积分");
                    return;
                } else if (integral == null) {
                    return;
                } else if (Double.parseDouble(getEditText) > Double.parseDouble(integral.integral)) {
                    UtilToast.show("输入积分不能大于可用积分");
                    return;
                } else if ((Double.parseDouble(getEditText) < 1) && !getEditText.equals("")) {
                    UtilToast.show("转换代金值需大于1积分");
                    return;
                }
                // The balance request is made here only to obtain pay_pass before the password
                // dialog is shown.
                myBalanceGet.execute();
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Null until the initial request returns; both the watcher and the button stop quietly while
     * it is null.
     */
    private IntegralGet.Info integral;
    private IntegralGet integralGet = new IntegralGet(new AsyCallBack<IntegralGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object stats, IntegralGet.Info info) throws Exception {
            integral = info;
            mYuE.setText(info.integral);
        }
    });

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object stats, MyBalanceGet.Info info) throws Exception {
            pay_pass = info.pay_pass;
            // The dialog reports the entered password back through inputFinish.
            dialog = new KeyboardDialog(ChangeCashValueActivity.this, pay_pass);
            dialog.setOnFinishInput(ChangeCashValueActivity.this);
            EditUtills.setDialog(dialog , ChangeCashValueActivity.this);
            dialog.show();
        }
    });

    @Override
    public void inputFinish(String psw) {
        // Two chained requests: the password is checked first, and the exchange is posted only
        // inside a 200 result.
        PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int what, Object stats, PayPswVertifaAsyGet.Info info) throws Exception {
                if (info.code == 200) {

                    IntegralCouponPost integralCouponPost = new IntegralCouponPost(new AsyCallBack<IntegralCouponPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int what, IntegralCouponPost.Info info) throws Exception {
                            UtilToast.show(toast);
                            // Code 200 closes the dialog, tells the registered IntergralAdapter
                            // callback to refresh, and finishes. Any other code shows the message
                            // and clears the entered password so it can be retyped.
                            if (info.code == 200) {
                                dialog.dismiss();
                                try {
                                    ((IntergralAdapter.ChangeMoneyCallBack) BaseApplication.INSTANCE.getAppCallBack(IntergralAdapter.ChangeMoneyCallBack.class)).onSucceed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                                UtilToast.show("兑换成功");
                            } else {
                                UtilToast.show(info.message);
                                dialog.clearPassWord();
                            }
                        }
                        @Override
                        public void onFail(String toast, int what) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    // The exchange request sends the entered password and the raw points text.
                    integralCouponPost.payPassword_rsainput = psw;
                    integralCouponPost.integral = getEditText;
                    integralCouponPost.execute(ChangeCashValueActivity.this);

                }else {
                    UtilToast.show(toast);
                    // A failed verification clears the password so the user can try again without
                    // reopening the dialog.
                    dialog.clearPassWord();
                }
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                UtilToast.show("请检查您的网络连接");
            }
        });
        payPswVertifaAsyGet.pay_pass = psw;
        payPswVertifaAsyGet.execute(this);
    }

    /**
     * Cancelling the dialog needs no cleanup here.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {
     }
}
