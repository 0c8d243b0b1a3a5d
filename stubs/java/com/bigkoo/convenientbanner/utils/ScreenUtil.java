package com.bigkoo.convenientbanner.utils;

import android.content.Context;

/**
 * Replacement for ConvenientBanner's ScreenUtil (com.bigkoo.convenientbanner, not served by any
 * registry): the screen's width in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
