// Replacement for com.zcx.helper.util.UtilMatches (the app's helper framework, not served by any
// registry): checks a mainland-China mobile number (11 digits starting 13-19).
package com.zcx.helper.util;

public class UtilMatches {

    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
