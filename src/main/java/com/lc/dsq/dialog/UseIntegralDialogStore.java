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

/**
 * Same input flow as UseIntegralDialog for a stored-value card: the user enters an amount and
 * sees what it offsets at proportion. The subclass gets the values through onCommit and closes
 * the dialog when it accepts them.
 */
public abstract class UseIntegralDialogStore extends BaseDialog {

    private String money;
    private long amount;

    public UseIntegralDialogStore(Context context, String title, final double proportion) {
        super(context);
        setContentView(R.layout.dialog_use_integral_store);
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
                try {
                    double entry = Double.parseDouble(s + "");
                    money = UtilFormat.getInstance().formatPrice(entry * proportion);
                    amount = (long) entry;
                    tv.setText("可抵用" + money + "元");
                } catch (NumberFormatException e) {
                    money = null;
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
                if (money != null && sum.getText().toString().trim().length() > 0) {
                    onCommit(amount, money, tv.getText().toString());
                } else {
                    UtilToast.show("请输入正确金额");
                }
            }
        });
    }

    /**
     * num is the entry as a whole number, money the entry × proportion formatted as a price, and
     * content the label text as displayed.
     */
    public abstract void onCommit(long num, String money, String content);
}
