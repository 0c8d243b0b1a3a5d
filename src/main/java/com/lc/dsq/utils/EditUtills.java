/*
 * Shows a dialog and stretches it to the full display width, leaving the height as it was.
 */
package com.lc.dsq.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.WindowManager;

public class EditUtills {
    //弹出dialog宽度为屏幕宽度
    public static void setDialog(Dialog dialog, Activity context){
        dialog.getWindow().getAttributes();
        // The dialog is shown first, and the width is then written back through setAttributes so
        // it applies to the showing window.
        dialog.show();
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }
}
