package com.lc.dsq.utils;

import java.math.BigDecimal;

/**
 * 浮点型运算
 */
public class FloatCalculator {

    //精确加
    public static float add(float a, float b) {
        // The float is built from its decimal text, not its binary value. So 0.1f + 0.2f sums
        // "0.1" and "0.2" to exactly 0.3 before floatValue(). NaN or infinite inputs make the
        // BigDecimal constructor throw.
        BigDecimal b1 = new BigDecimal("" + a);
        BigDecimal b2 = new BigDecimal("" + b);
        return b1.add(b2)
                .floatValue();
    }

    //精确减
    public static float subtract(float a, float b) {
        BigDecimal b1 = new BigDecimal("" + a);
        BigDecimal b2 = new BigDecimal("" + b);
        return b1.subtract(b2)
                .floatValue();
    }

    //精确乘
    public static float multiply(float a, float b) {
        BigDecimal b1 = new BigDecimal("" + a);
        BigDecimal b2 = new BigDecimal("" + b);
        return b1.multiply(b2)
                .floatValue();
    }

    //精确除(四舍五入)
    public static float divide(float a, float b) {
        //scale 小数点后保留几位
        int scale = 2;
        //ROUND_HALF_UP 四舍五入
        int roundingMode = 4;
        // Keeps 2 decimals, rounding half up: 1/3 gives 0.33 and 2/3 gives 0.67.
        return divide(a, b, scale, roundingMode);
    }

    //精确除
    public static float divide(float a, float b, int scale, int roundingMode) {
        /*
          int ROUND_CEILING = 2; //向正无穷方向舍入
          int ROUND_DOWN = 1; //向零方向舍入
          int ROUND_FLOOR = 3; //向负无穷方向舍入
          int ROUND_HALF_DOWN = 5; //向(距离)最近的一边舍入，除非两边（的距离）是相等,如果是这样，向下舍入, 例如1.55 保留一位小数结果为1.5
          int ROUND_HALF_EVEN = 6; //向(距离)最近的一边舍入，除非两边（的距离）是相等,如果是这样，如果保留位数是奇数，使用ROUND_HALF_UP，如果是偶数，使用ROUND_HALF_DOWN
          int ROUND_HALF_UP = 4; //向(距离)最近的一边舍入，除非两边（的距离）是相等,如果是这样，向上舍入, 1.55保留一位小数结果为1.6
          int	ROUND_UNNECESSARY = 7; //计算结果是精确的，不需要舍入模式
          int ROUND_UP = 0; //向远离0的方向舍入
        */
        BigDecimal b1 = new BigDecimal("" + a);
        BigDecimal b2 = new BigDecimal("" + b);
        // A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, roundingMode).floatValue();
    }

    //把Float转成Double
    public static double floatToDouble(float f) {
        double d = 0.0;
        try {
            // Going through the string keeps the short decimal form. 0.1f becomes 0.1, not
            // 0.10000000149011612.
            d = Double.parseDouble(String.valueOf(f));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }
}
