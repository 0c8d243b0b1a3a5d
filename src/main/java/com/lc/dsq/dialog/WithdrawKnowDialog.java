/*
 * Shows a tips text with one button that closes the dialog and then calls onKnow; the views are
 * public, so callers can change them after construction.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class WithdrawKnowDialog extends BaseDialog {

    public TextView tv_tips;
    public TextView tv_commit;

    public WithdrawKnowDialog(Context context, String tips) {
        super(context);
        setContentView(R.layout.dialog_withdraw_know);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setText(tips);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before onKnow, so the subclass callback runs once the dialog is
                // already closing.
                dismiss();
                onKnow();
            }
        });
    }

    public abstract void onKnow();

}
