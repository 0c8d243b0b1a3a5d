/*
 * Shows a centred rules dialog whose body is rendered from an HTML string, with an optional title.
 * It can be closed by its close icon or by a tap outside.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public class RulesDialog extends BaseDialog {


    public RulesDialog(Context context, String message, String title) {
        super(context);
        setContentView(R.layout.dialog_invitation_rules);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_title = findViewById(R.id.tv_title);
        // Html.fromHtml turns markup in message into styled text instead of showing tags
        // literally.
        tv_content.setText(Html.fromHtml(message));
        // Title must not be null, since equals is called on it. An empty title hides the title
        // view rather than leaving a blank line.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

}
