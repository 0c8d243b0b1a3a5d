/*
 * Centered success dialog whose commit button closes it; the second constructor can replace the
 * title text.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public class GiveSuccessDialog extends BaseDialog {

    public GiveSuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_give_success);
        getWindow().setGravity(Gravity.CENTER);

        init();
    }

    public GiveSuccessDialog(Context context, String info) {
        super(context);
        setContentView(R.layout.dialog_give_success);
        getWindow().setGravity(Gravity.CENTER);
        // An empty info keeps the title from the layout; info must not be null, since isEmpty is
        // called on it.
        if (!info.isEmpty()){
            ((TextView) findViewById(R.id.tv_title)).setText(info);
        }
        init();
    }

    /**
     * Both constructors call this last, after the layout is set, so the commit view can be found.
     */
    public void init() {
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
