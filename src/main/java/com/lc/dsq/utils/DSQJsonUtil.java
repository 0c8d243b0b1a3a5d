/*
 * Turns a payment gift bag into display lines for points, coupon amount and wine vouchers, in that
 * fixed order, skipping missing or zero values; a null bag gives an empty list.
 */
package com.lc.dsq.utils;

import com.lc.dsq.conn.WinePaySuccessInfoGet;

import java.util.ArrayList;
import java.util.List;

public class DSQJsonUtil {

    /**
     * 礼包内容逐行列出：积分、优惠券、酒券，值为空或 0 的不列
     */
    public static List<String> giftBagToList(WinePaySuccessInfoGet.Info.GiftBag giftBag) {
        List<String> list = new ArrayList<>();
        if (giftBag == null) {
            return list;
        }
        if (hasValue(giftBag.integral)) {
            list.add(giftBag.integral + "积分");
        }
        if (hasValue(giftBag.coupon)) {
            list.add(giftBag.coupon + "元优惠券");
        }
        if (hasValue(giftBag.wine_voucher)) {
            list.add(giftBag.wine_voucher + "张酒券");
        }
        return list;
    }

    /**
     * Zero in any numeric form, such as "0.00", is dropped; non-numeric text is kept as a line.
     */
    private static boolean hasValue(String value) {
        if (DSQUtils.isNullStr(value)) {
            return false;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
