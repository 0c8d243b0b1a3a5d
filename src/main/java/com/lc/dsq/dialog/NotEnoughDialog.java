/*
 * Builds its layout in the constructor, puts the given message in the content view, and dismisses
 * when the commit button is tapped.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public class NotEnoughDialog extends BaseDialog implements View.OnClickListener {
    public NotEnoughDialog(@NonNull Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_not_enough);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                dismiss();
                break;
        }
    }
}
