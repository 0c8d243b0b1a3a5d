/*
 * Bottom dialog with men, women and cancel buttons: a click on the first two calls onMen or
 * onWoman, and every click closes the dialog. switchSex is a static lookup that can be used
 * without a dialog.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dsq.R;

/**
 * Bottom sheet for choosing the sex (the server codes it "1" men, "2" women).
 */
public abstract class SexDialog extends BaseDialog implements View.OnClickListener {

    public SexDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        // Explicit full width, which BaseDialog.onStart leaves alone because it only resizes
        // wrap_content windows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sex_men).setOnClickListener(this);
        findViewById(R.id.sex_woman).setOnClickListener(this);
        findViewById(R.id.sex_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_men:
                onMen();
                break;
            case R.id.sex_woman:
                onWoman();
                break;
        }
        // Cancel matches no case and only dismisses.
        dismiss();
    }

    protected abstract void onMen();

    protected abstract void onWoman();

    /**
     * The display text of a sex code: "1" 男, "2" 女, anything else 保密.
     */
    public static String switchSex(String sex) {
        // equals is called on the constant, so a null code does not throw and, like "0", gives 保密.
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "保密";
    }
}
