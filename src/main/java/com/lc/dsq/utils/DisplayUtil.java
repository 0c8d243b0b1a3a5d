/*
 * Converts dp to pixels with the screen density, rounding positive values to the nearest pixel.
 */
package com.lc.dsq.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
