/*
 * Previews the money a typed amount offsets at the given proportion and, on confirm, parses the
 * input again to give onCommit a whole-number amount, the previewed offset, the label text and the
 * formatted unscaled input. The watcher and the commit handler parse the text on their own, and
 * the watcher alone sets money.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

public abstract class UseRefuelDialog extends BaseDialog {
    /**
     * Set only by a successful parse in the watcher; otherwise it keeps its earlier value, or
     * null.
     */
    private String money;
    private long amount;

    public UseRefuelDialog(Context context, String title, double proportion) {
        super(context);
        setContentView(R.layout.dialog_use_integral_store);
        ((TextView) findViewById(R.id.title)).setText(title);
        final TextView tv = (TextView) findViewById(R.id.tv);
        final EditText sum = (EditText) findViewById(R.id.sum);
        sum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A successful parse returns early; empty input and a failed parse both fall
                // through to the zero label.
                if (s.length() > 0) {
                    try {
                        tv.setText("可抵用" + UtilFormat.getInstance().formatPrice(Double.parseDouble(String.valueOf(s)) * 1 * proportion) + "元");
                        money = UtilFormat.getInstance().formatPrice(Double.parseDouble(s + "") * 1 * proportion);
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                tv.setText("可抵用0元");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UseRefuelDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sum.getText().toString().trim().length() > 0) {
                    // Text that does not parse as a number is refused with the same toast.
                    String finalMoney = "";
                    try {
                        // The cast truncates toward zero: input 12.9 gives amount 12, while
                        // finalMoney is built from the full 12.9 with no proportion applied.
                        amount = (long) Double.parseDouble(sum.getText().toString());
                        finalMoney = UtilFormat.getInstance().formatPrice(Double.parseDouble(sum.getText().toString()) * 1);
                    } catch (NumberFormatException e) {
                        UtilToast.show("请输入正确金额");
                        return;
                    }
                    // money comes from the watcher rather than from this parse, so it reflects the
                    // last text that parsed there.
                    UseRefuelDialog.this.onCommit(amount, money, tv.getText().toString(), finalMoney);
                    return;
                }
                UtilToast.show("请输入正确金额");
            }
        });
    }

    public abstract void onCommit(long amount, String money, String proMoney, String finalMoney);
}
