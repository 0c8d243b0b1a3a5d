/*
 * Thin wrappers over android.util.Log at debug, info, warning and error level; each writes only
 * while the public static DEBUG flag is true, and any caller can change that flag at runtime.
 */
package com.lc.dsq.jpush;

import android.util.Log;

/**
 * 推送日志
 */
public class Logger {

    //是否输出日志
    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
