/*
 * Abstract dialog that shows a title and an info text. Its commit button calls the subclass's
 * onCommit and then dismisses.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class RainbowCardActiveDialog extends BaseDialog {
    public abstract void onCommit();

    public RainbowCardActiveDialog(@NonNull Context context, String title, String info) {
        super(context);
        setContentView(R.layout.dialog_rainbow_card_active_success);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_info = (TextView) findViewById(R.id.tv_info);
        tv_title.setText(title);
        tv_info.setText(info);
        TextView tv_commit = (TextView) findViewById(R.id.commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCommit runs before dismiss, so it sees the dialog still showing.
                onCommit();
                dismiss();
            }
        });
    }

}
