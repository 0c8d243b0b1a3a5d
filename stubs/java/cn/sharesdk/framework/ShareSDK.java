package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (cn.sharesdk, share and sign-in service, not served by any registry): hands
 * out the platforms, each of which reports its app as not installed.
 */
public class ShareSDK {

    /** Nothing to set up: there is no service behind the stand-in. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
