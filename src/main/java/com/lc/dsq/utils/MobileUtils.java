/*
 * Tests phone numbers: 11 digits, the first being 1 and the second 3 to 9, e.g. "13800138000".
 */
package com.lc.dsq.utils;

import java.util.regex.Pattern;

public class MobileUtils {

    //是否为手机号：1 开头的 11 位数字
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
