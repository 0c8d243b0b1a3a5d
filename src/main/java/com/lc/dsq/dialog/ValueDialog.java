/*
 * Converts points into voucher value in three asynchronous steps. A confirm with a non-empty entry
 * fetches the balance to learn the pay-password state and shows a KeyboardDialog. The entered
 * password is verified on the server, and only code 200 there sends the conversion request with
 * the password and the typed points. Meanwhile the watcher previews pro times the typed points and
 * warns when the entry exceeds num or is below 1.
 */
package com.lc.dsq.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.IntegralActivity;
import com.lc.dsq.conn.IntegralCouponPost;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.utils.EditUtills;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ValueDialog extends BaseDialog implements View.OnClickListener, KeyboardDialog.OnPasswordInputFinish {

    @BoundView(value = R.id.tv_cancel, isClick = true)
    private TextView tv_cancel;
    @BoundView(value = R.id.tv_commit, isClick = true)
    private TextView tv_commit;
    @BoundView(R.id.tv_pro)
    private TextView tv_pro;
    @BoundView(R.id.et_account)
    private EditText et_account;
    @BoundView(R.id.tv_value)
    private TextView tv_value;
    /**
     * Replaced by info.pay_pass from the balance response before each keyboard is built.
     */
    private String pay_pass = "0";
    private Activity context;
    /**
     * Built anew on each balance success and used by the verification and conversion callbacks to
     * dismiss it or clear the typed password.
     */
    private KeyboardDialog keyboardDialog;

    public ValueDialog(Activity context, int pro, String num) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_value);
        tv_pro.setText("1积分:" + pro + "代金值");
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double value;
                if (s.length() > 0) {
                    // Out-of-range input shows a toast and returns before the preview changes, so
                    // tv_value keeps its previous text and visibility.
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(num)) {
                        UtilToast.show("输入积分不能大于可用积分");
                        return;
                    }
                    if (Double.parseDouble(s.toString())<1){
                        UtilToast.show("转换代金值需大于1积分");
                        return;
                    }
                    tv_value.setVisibility(View.VISIBLE);
                    double parseDouble = Double.parseDouble(s.toString());
                    // Example: pro 10 and input 5 give 10 × 5.0 = 50.0; the double is shown as is,
                    // so the label reads 可转换50.0代金值.
                    value = pro * parseDouble;
                    tv_value.setText("可转换" + value + "代金值");
                } else {
                    // INVISIBLE rather than GONE keeps the preview's space in the layout, so
                    // nothing shifts when it hides.
                    tv_value.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(et_account.getText())) {
                    UtilToast.show("请输入积分");
                    return;
                }
                // The same MyBalanceGet instance is executed on every confirm; the password
                // keyboard appears only from its success callback.
                myBalanceGet.execute();
                break;
        }
    }

    /**
     * A field initialiser runs before the constructor body, so this request object exists before
     * any click can reach onClick.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MyBalanceGet.Info info) throws Exception {
            pay_pass = info.pay_pass;
            keyboardDialog = new KeyboardDialog(context, pay_pass);
            keyboardDialog.setOnFinishInput(ValueDialog.this);
            EditUtills.setDialog(keyboardDialog, context);
            keyboardDialog.show();
        }
    });

    @Override
    public void inputFinish(String s) {
        // Receives the finished password from the keyboard and verifies it with
        // PayPswVertifaAsyGet, then chains IntegralCouponPost on code 200; any other code shows
        // the server toast and clears the keyboard for another try.
        PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info info) throws Exception {
                if (info.code == 200) {
                    IntegralCouponPost integralCouponPost = new IntegralCouponPost(new AsyCallBack<IntegralCouponPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, IntegralCouponPost.Info info) throws Exception {
                            // The server toast is shown first in every outcome, then followed by a
                            // success or error toast.
                            UtilToast.show(toast);
                            // On success only the keyboard is dismissed, and this dialog stays
                            // open. It then calls reload() on IntegralActivity.getInstans.
                            if (info.code == 200) {
                                keyboardDialog.dismiss();
                                UtilToast.show("兑换成功");
                                IntegralActivity.getInstans.reload();
                            } else {
                                UtilToast.show(info.message);
                                keyboardDialog.clearPassWord();
                            }
                        }

                        @Override
                        public void onFail(String toast, int code) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    integralCouponPost.payPassword_rsainput = s;
                    // The points are read from et_account at this moment, so an edit made while
                    // the keyboard was open is what gets submitted.
                    integralCouponPost.integral = et_account.getText().toString();
                    integralCouponPost.execute();
                } else {
                    UtilToast.show(toast);
                    keyboardDialog.clearPassWord();
                }
            }
        });
        payPswVertifaAsyGet.pay_pass = s;
        payPswVertifaAsyGet.execute();
    }
}
