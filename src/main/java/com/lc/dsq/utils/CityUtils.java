/*
 * Adds the city read from BaseApplication.BasePreferences to a URL as the dsq_city query
 * parameter, after any query the URL already has.
 */
package com.lc.dsq.utils;

import android.net.Uri;

import com.lc.dsq.BaseApplication;

public class CityUtils {
    /**
     * 给连接加上地区参数
     */
    public static String getCity(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("dsq_city", BaseApplication.BasePreferences.readCity());
        return builder.toString();
    }
}
