/*
 * Copies skip_type and link_url from the launching intent's URI into the global data and raises
 * b_cache_scheme, but only when skip_type is present and non-empty.
 */
package com.lc.dsq.utils;

import android.content.Intent;
import android.net.Uri;

import com.lc.dsq.BaseApplication;

/**
 * 外部链接打开应用：链接参数 skip_type、link_url 记入全局数据，首页（NavigationActivity）打开后再跳转
 */
public class DSQSchemeUtil {

    public static void parseScheme(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        // Opaque URIs such as mailto:x are skipped because getQueryParameter throws on them.
        if (uri == null || uri.isOpaque()) {
            return;
        }
        String skip_type = uri.getQueryParameter("skip_type");
        if (skip_type == null || skip_type.isEmpty()) {
            return;
        }
        String link_url = uri.getQueryParameter("link_url");
        BaseApplication.globalData.skip_type = skip_type;
        // A missing link_url is stored as an empty string.
        BaseApplication.globalData.linkUrl = link_url == null ? "" : link_url;
        BaseApplication.globalData.b_cache_scheme = true;
    }
}
