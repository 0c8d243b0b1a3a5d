/*
 * Splits a URL's query string into a map of decoded keys and values, ignoring any fragment.
 */
package com.lc.dsq.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CRequest {

    /**
     * 地址中 ? 之后的参数表；没有参数时为空表
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return map;
        }
        String query = url.substring(index + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // E.g. a?x=1&&y&k=a=b#top gives {x=1, y="", k=a=b}: empty pairs are skipped, a bare key
        // maps to an empty string, only the first = splits, and a repeated key keeps its last
        // value.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(Uri.decode(pair), "");
            } else {
                map.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }
}
