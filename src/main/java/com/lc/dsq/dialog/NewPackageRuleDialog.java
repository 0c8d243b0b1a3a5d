/*
 * Centered dialog that shows rule text given at construction and closes from its close button or
 * from a touch outside it.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public class NewPackageRuleDialog extends BaseDialog implements View.OnClickListener{

    private String rule;

    public NewPackageRuleDialog(@NonNull Context context, String rule) {
        super(context);
        // Kept until onCreate because the text view exists only after the layout is set there.
        this.rule = rule;
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newpackagerule);
        // Lets a tap outside the dialog close it as well as the close button.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_rule)).setText(rule);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
