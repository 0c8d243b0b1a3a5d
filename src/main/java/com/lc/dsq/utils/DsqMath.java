/*
 * Computes a discounted price on a ten-point discount scale; for example, (100 - 2*5)*8/10 gives
 * 72.
 */
package com.lc.dsq.utils;

public class DsqMath {
    //(原价 - 下单数量*下单用户上一单减免金额)*类型折扣/10
    public static double getNovicePrice(double salePrice, double quantity, double couponStatus, double discount){
        return DoubleCalculator.formatDouble2((salePrice-quantity*couponStatus)*discount/10);
    }
}
