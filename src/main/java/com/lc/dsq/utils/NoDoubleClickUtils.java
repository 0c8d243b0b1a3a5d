/*
 * Treats a call as a double click when it comes 500 ms or less after the previous call.
 */
package com.lc.dsq.utils;

/**
 * 点击事件防抖
 *
 */
public class NoDoubleClickUtils
{

    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick()
    {
        long currentTime = System.currentTimeMillis();
        /**判断当期点击时间和上一次点击时间间隔 */
        boolean isClick2;
        // Every call becomes the new reference time, so taps at 0, 400 and 800 ms give false,
        // true, true.
        isClick2 = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isClick2;
    }
}
