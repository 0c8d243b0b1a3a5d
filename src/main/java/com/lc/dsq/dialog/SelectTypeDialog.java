/*
 * Shows a top-left dialog with four text choices, each tied to one abstract hook. The views are
 * looked up and wired in onCreate, so the clicks work only once the dialog has been shown. Each
 * click runs its hook first and then dismisses.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class SelectTypeDialog extends BaseDialog {
    public SelectTypeDialog(Context context) {
        super(context);
    }

    private TextView wx;
    private TextView zfb;
    private TextView yhk;
    private TextView ye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_choose_type);
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        // The view lookups must follow setContentView, because findViewById searches the layout
        // that call installs.
        wx=findViewById(R.id.wx);
        zfb=findViewById(R.id.zfb);
        yhk=findViewById(R.id.yhk);
        ye=findViewById(R.id.ye);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before dismiss, so a subclass still sees the dialog as showing
                // while it handles the choice.
                onWx();
                dismiss();
            }
        });
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZfb();
                dismiss();
            }
        });
        yhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYhk();
                dismiss();
            }
        });
        ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYe();
                dismiss();
            }
        });
    }
    /**
     * Each hook is called by exactly one of the four views: wx, zfb, yhk and ye, in that order.
     */
    public abstract void onWx();
    public abstract void onZfb();
    public abstract void onYhk();
    public abstract void onYe();
}
