/*
 * Rejects calls within one second of the last accepted call; rejected calls don't move the window,
 * so 0, 600 and 1200 ms give accept, reject, accept.
 */
package com.lc.dsq.utils;

public class NetUtils {
    /**
     * 防止网络多次请求的类别
     */
    private static long lastClickTime;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
