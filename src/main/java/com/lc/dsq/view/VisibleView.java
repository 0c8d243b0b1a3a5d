package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Eye toggle beside a password field: checked means the password is shown as plain text.
 */
public class VisibleView extends CheckView {

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckYes() {
        return android.R.drawable.ic_menu_view;
    }

    @Override
    protected int getCheckNo() {
        return android.R.drawable.ic_lock_lock;
    }

    @Override
    protected boolean getOnClick() {
        return true;
    }
}
