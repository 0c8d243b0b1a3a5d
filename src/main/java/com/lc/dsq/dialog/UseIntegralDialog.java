/*
 * Lets the user type a points amount, shows live how much money it offsets at the given
 * proportion, and passes the amount, the formatted offset and the label text to onCommit on
 * confirm. A TextWatcher keeps amount and money in step with the input, and the commit button only
 * reads them, so the values sent are those from the watcher's last run.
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

public abstract class UseIntegralDialog extends BaseDialog {

    /**
     * Formatted offset from the watcher; it stays null until non-empty input has been entered.
     */
    private String money;
    private float amount;

    public UseIntegralDialog(Context context, String title, double proportion) {
        super(context);

        setContentView(R.layout.dialog_use_integral);

        ((TextView) findViewById(R.id.title)).setText(title);

        final TextView tv = (TextView) findViewById(R.id.tv);
        final EditText sum = (EditText) findViewById(R.id.sum);

        sum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: input 100 with proportion 0.01 gives 100 × 0.01 = 1.0, which
                // formatPrice formats for both the label and money. Unparsable text such as a lone
                // '.' sets amount to 0 and money to the formatted zero.
                if (s.length() > 0) {
                    try {
                        tv.setText("可抵用" + UtilFormat.getInstance().formatPrice(Double.parseDouble(s + "") * 1 * proportion) + "元");
                        amount = Float.parseFloat(s + "");
                        money = UtilFormat.getInstance().formatPrice(Double.parseDouble(s + "") * 1 * proportion);
                    } catch (NumberFormatException e) {
                        tv.setText("可抵用0元");
                        amount = 0;
                        money = UtilFormat.getInstance().formatPrice(0);
                    }
                } else {
                    // Clearing the field only resets the label; amount and money keep their last
                    // values.
                    tv.setText("可抵用0元");
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, and the dialog stays open after onCommit, so
                // dismissing it is up to the subclass.
                if (sum.getText().toString().trim().length() > 0) {
                    onCommit(amount, money, tv.getText().toString());
                } else {
                    UtilToast.show("请输入正确金额");
                }
            }
        });

    }

    public abstract void onCommit(float integral, String money, String proMoney);


}
