/*
 * Abstract confirm/cancel dialog. Each constructor sets the layout, looks up the title and the two
 * button views in init, and then fills in the text. The two-argument form keeps the layout's own
 * button labels. Both buttons call their subclass hook and then dismiss.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class OpenRainbowCardTipsDialog extends BaseDialog {

    private TextView tv_title;
    private TextView tv_commit;
    private TextView tv_cancel;

    public abstract void onCommit();
    public abstract void onCancel();

    public OpenRainbowCardTipsDialog(@NonNull Context context, String title) {
        super(context);

        setContentView(R.layout.dailog_open_rainbow_card_tips);
        // init must follow setContentView, since it looks up views in that layout. It must also
        // come before the setText calls, which use the fields it fills.
        this.init();

        tv_title.setText(title);


    }

    public OpenRainbowCardTipsDialog(@NonNull Context context, String title, String commit_text, String cancel_text) {

        super(context);

        setContentView(R.layout.dailog_open_rainbow_card_tips);
        this.init();


        tv_title.setText(title);
        tv_commit.setText(commit_text);
        tv_cancel.setText(cancel_text);

    }


    public void init() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before dismiss, so it can still use the dialog.
                onCommit();
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
                dismiss();
            }
        });
    }

}
