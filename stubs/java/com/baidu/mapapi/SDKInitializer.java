package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's SDKInitializer (com.baidu.mapapi, the map service, not served by any
 * registry): there is no map service to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
