package com.lc.dsq.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundViewHelper;

/**
 * Base of the app's dialogs: a transparent dialog whose @BoundView fields are bound when the
 * layout is set.
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.Transparent_Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, getWindow().getDecorView());
    }
}
