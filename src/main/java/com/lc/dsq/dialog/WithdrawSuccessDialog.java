/*
 * Shows a given success message and forwards the confirm tap to onCommit without closing itself,
 * so dismissal is left to the subclass.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class WithdrawSuccessDialog extends BaseDialog {

    public WithdrawSuccessDialog(Context context, String content) {
        super(context);

        setContentView(R.layout.dialog_withdraw_success);

        ((TextView) (findViewById(R.id.content))).setText(content);

        // The content text is set once here, and this class offers no way to change it later.
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit();
            }
        });

    }

    /**
     * 提交回调
     */
    public abstract void onCommit();

}
