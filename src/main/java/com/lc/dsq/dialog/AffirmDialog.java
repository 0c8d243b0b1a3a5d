/*
 * Confirm/cancel dialog that shows a title, can relabel the confirm button, and sends both buttons
 * to one onClick. Subclasses supply onAffirm, which runs only for the confirm button; either
 * button then closes the dialog.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

/**
 * 自定义的确定、取消弹框
 */
public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {

    public AffirmDialog(Context context, String title) {
        super(context);
        // The layout must be set before the findViewById calls below, or the lookups find no
        // views.
        setContentView(R.layout.dialog_affirm);

        TextView textView = (TextView) findViewById(R.id.affirm_title);
        textView.setText(title);
        findViewById(R.id.affirm_affirm).setOnClickListener(this);
        findViewById(R.id.affirm_cancel).setOnClickListener(this);
    }

    public AffirmDialog(Context context, String title, String affirm) {
        super(context);
        setContentView(R.layout.dialog_affirm);

        TextView textView = (TextView) findViewById(R.id.affirm_title);
        textView.setText(title);
        findViewById(R.id.affirm_affirm).setOnClickListener(this);
        findViewById(R.id.affirm_cancel).setOnClickListener(this);
        // Looks up the same confirm view again to set its text, which replaces the label from the
        // layout.
        TextView textAffirm = (TextView) findViewById(R.id.affirm_affirm);
        textAffirm.setText(affirm);
    }

    @Override
    public void onClick(View view) {
        // The cancel button has no callback of its own and only reaches the dismiss below.
        if (view.getId() == R.id.affirm_affirm) {
            onAffirm();
        }

        // dismiss runs after onAffirm, so onAffirm still sees the dialog showing.
        dismiss();
    }

    /**
     * 确定的回调
     */
    public abstract void onAffirm();
}
