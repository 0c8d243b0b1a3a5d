/*
 * Two-button dialog whose clicks go to abstract onTrue or onCancle; it never dismisses itself, so
 * each subclass decides when to close.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;

/**
 * Asks whether to log out: onTrue or onCancle, each closing the dialog itself.
 */
public abstract class ExitDialog extends BaseDialog implements View.OnClickListener {

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.exit_true).setOnClickListener(this);
        findViewById(R.id.exit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exit_true) {
            onTrue();
        } else {
            onCancle();
        }
    }

    protected abstract void onTrue();

    protected abstract void onCancle();
}
