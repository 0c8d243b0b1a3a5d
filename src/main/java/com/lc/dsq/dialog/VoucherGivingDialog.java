/*
 * Collects the phone number a voucher is given to and hands it to the subclass through onCommit.
 * Both buttons go to the one onClick: cancel only dismisses, while commit checks the trimmed
 * entry, shows a toast and keeps the dialog open when the check fails, and otherwise calls
 * onCommit and then dismisses.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.util.UtilToast;

/**
 * Asks for the phone number of the member a voucher is given to. onCommit gets the number; the
 * subclass sends it and the dialog closes.
 */
public abstract class VoucherGivingDialog extends BaseDialog implements View.OnClickListener {

    private final EditText tel;

    public VoucherGivingDialog(Context context) {
        this(context, "赠送");
    }

    public VoucherGivingDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_voucher_giving);
        ((TextView) findViewById(R.id.voucher_giving_title)).setText(title);
        tel = (EditText) findViewById(R.id.voucher_giving_tel);
        findViewById(R.id.voucher_giving_cancel).setOnClickListener(this);
        findViewById(R.id.voucher_giving_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voucher_giving_commit) {
            String phone = tel.getText().toString().trim();
            // Only the length is tested, after trimming, so " 12345678901 " counts as 11
            // characters and passes.
            if (phone.length() != 11) {
                UtilToast.show("请输入正确的手机号");
                return;
            }
            onCommit(phone);
        }
        // Reached by cancel and by an accepted commit; the early return above keeps the dialog
        // open after a rejected number.
        dismiss();
    }

    public abstract void onCommit(String tel);
}
