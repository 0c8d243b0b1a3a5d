/*
 * Shows a two-line notice with cancel and confirm buttons. Each button runs the subclass hook,
 * onCancel or onCommit, and then dismisses.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class LimitPayShareDialog extends BaseDialog{

    private TextView tv_tips_01, tv_tips_02, tv_cancel, tv_confirm;

    public LimitPayShareDialog(Context context, String tips_01, String tips_02) {
        super(context);
        setContentView(R.layout.dailog_limit_pay_share);


        // A failure here is only printed, so the constructor does not throw from view lookup or
        // text setting. Views after the failing step stay unset.
        try {
            tv_tips_01 = (TextView)findViewById(R.id.tv_tips_01);
            tv_tips_02 = (TextView)findViewById(R.id.tv_tips_02);
            tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            tv_confirm = (TextView)findViewById(R.id.tv_confirm);

            tv_tips_01.setText(tips_01);
            tv_tips_02.setText(tips_02);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommit();
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void onCommit();

    public abstract void onCancel();
}
