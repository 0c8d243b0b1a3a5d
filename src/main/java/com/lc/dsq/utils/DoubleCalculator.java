/*
 * Does decimal-exact subtraction and two-place half-up rounding by passing doubles through their
 * decimal text into BigDecimal. showString also drops trailing zeros and prints zero as "0".
 */
package com.lc.dsq.utils;

import java.math.BigDecimal;

/**
 * 精确的小数计算
 */
public class DoubleCalculator {

    //减法
    public static double sub(double v1, double v2) {
        // Example: 0.3 − 0.1 gives 0.2 here instead of 0.19999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    //四舍五入保留两位小数
    public static double formatDouble2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //显示用：保留两位小数并去掉末尾的 0，如 30.0 为 "30"
    public static String showString(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }
}
