/*
 * Reads the width in pixels from the display metrics of the context's resources.
 */
package com.lc.dsq.utils;

import android.content.Context;

public class ScreenWidthHeightUtils {

    //屏幕宽度（像素）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
