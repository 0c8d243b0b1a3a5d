// Replacement for com.zcx.helper.util.UtilTime (the app's helper framework, not served by any
// registry): splits a duration into two-digit day, hour, minute and second for onConversion.
package com.zcx.helper.util;

import java.util.Locale;

public class UtilTime {

    /** Format key: days, hours, minutes and seconds. */
    public static String DATE_HOUR_MINUTE_SECOND = "dd HH:mm:ss";

    public void loadMillisecond(String format, long millisecond) {
        long seconds = Math.max(0, millisecond / 1000);
        onConversion(two(seconds / 86400), two(seconds % 86400 / 3600), two(seconds % 3600 / 60), two(seconds % 60));
    }

    public void onConversion(String day, String hour, String minute, String second) {
    }

    private static String two(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
