/*
 * Formats prices to two decimals with half-up rounding, using one shared DecimalFormat that the
 * holder class creates on the first getInstance call.
 */
package com.lc.dsq.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 格式化工具类
 */
public class UtilFormat {

    /**
     * 保持两位小数
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private UtilFormat() {
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public String formatPrice(Object price) {
        // For example, 1.125 gives "1.13" and 5 gives "5.00"; an argument that is not a number
        // makes DecimalFormat throw IllegalArgumentException.
        return decimalFormat.format(price);
    }

    public static UtilFormat getInstance(){
        return UtilFormatHolder.INSTANCE;
    }

    private static class UtilFormatHolder{
        static final UtilFormat INSTANCE = new UtilFormat();
    }
}
