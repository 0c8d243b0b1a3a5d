/*
 * Collects a withdrawal amount, shows live the payable sum at the given proportion, and displays
 * the fee percentage coust as a tip. On confirm it passes the last parsed amount and money, the
 * label text and the trimmed raw input to onCommit. coust is only displayed and is not used in any
 * calculation here.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.UtilFormat;
import com.zcx.helper.util.UtilToast;

public abstract class WithdrawalDialog extends BaseDialog {
    private String money;
    private float amount;
    private String prite;
    public WithdrawalDialog(Context context, String title, double proportion, String coust) {
        super(context);
        setContentView(R.layout.dialog_withdrawl);
        ((TextView) findViewById(R.id.title)).setText(title);
        final TextView tv = (TextView) findViewById(R.id.tv);
        final EditText sum = (EditText) findViewById(R.id.sum);
        ((TextView) findViewById(R.id.tips)).setText("提现手续费" + coust + "%");
        sum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    try {
                        // Example: input 200 with proportion 0.994 gives 198.8, which formatPrice
                        // formats. A failed parse only resets the label, so amount and money keep
                        // the values from the last good parse.
                        tv.setText("可提现金额" + UtilFormat.getInstance().formatPrice(Double.parseDouble(s + "") * 1 * proportion) + "元");
                        amount = Float.parseFloat(s + "");
                        money = UtilFormat.getInstance().formatPrice(Double.parseDouble(s + "") * 1 * proportion);
                    } catch (NumberFormatException e) {
                        tv.setText("可提现金额0元");
                    }
                } else {
                    tv.setText("可提现金额0元");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WithdrawalDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sum.getText().toString().trim().length() > 0) {
                    // prite holds the trimmed text exactly as typed, unlike amount, which went
                    // through Float.parseFloat.
                    prite = sum.getText().toString().trim();
                    WithdrawalDialog.this.onCommit(amount, money, tv.getText().toString(),prite);
                    return;
                }
                UtilToast.show("请输入正确金额");
            }
        });
    }

    public abstract void onCommit(float amount, String money, String proMoney, String price);
}
