package com.lc.dsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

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

    /**
     * The style gives the window no width. Where the code left it at wrap_content, a dialog at the
     * bottom takes the screen's width and any other most of it, so the rows in it have room; a
     * dialog that sets its own width keeps it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes.width == WindowManager.LayoutParams.WRAP_CONTENT) {
            boolean bottom = (attributes.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            int most = getContext().getResources().getDisplayMetrics().widthPixels * 85 / 100;
            getWindow().setLayout(bottom ? WindowManager.LayoutParams.MATCH_PARENT : most, attributes.height);
        }
    }
}
