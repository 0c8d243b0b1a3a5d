/*
 * Reads order-confirmation data: it finds the first OrderBottomItem in a
 * MemberOrderOrderAffirmGet.Info list and uses that item's shop item to check whether its
 * extension marks a novice gift.
 */
package com.lc.dsq.utils;

import com.lc.dsq.conn.MemberOrderOrderAffirmGet;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderShopItem;

public class ConfirmOrderDataUtil {

    public static OrderExtendItem getOrderExtendItem(OrderBottomItem orderBottomItem) {
        // Throws if orderBottomItem or its shopItem is null, or if shopItem is not an
        // OrderShopItem.
        return ((OrderShopItem) orderBottomItem.shopItem).orderExtendItem;
    }

    public static OrderBottomItem getFirsOrderBottomItem(MemberOrderOrderAffirmGet.Info info) {
        if (info != null && info.list != null) {

            for (int i = 0; i < info.list.size(); i++) {
                // Returns the first match only; a null info, a null list or a list with no
                // OrderBottomItem gives null.
                if (info.list.get(i) instanceof OrderBottomItem) {
                    return (OrderBottomItem) info.list.get(i);
                }
            }
        }
        return null;
    }


    /***
     * 判断是否为新人礼品
     */
    public static boolean isNoviceGift(OrderBottomItem orderBottomItem) {

        if (orderBottomItem != null) {
            // A shopItem that is not an OrderShopItem throws a ClassCastException to the caller
            // here, unlike the Info overload below.
            OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
            if (orderShopItem != null && orderShopItem.orderExtendItem != null) {
                // Only the value 1 counts as a novice gift; any other value returns false.
                if (orderShopItem.orderExtendItem.novice_gift == 1) {
                    return true;
                }
            }
        }


        return false;

    }

    /***
     * 判断是否为新人礼品
     */
    public static boolean isNoviceGift(MemberOrderOrderAffirmGet.Info info) {
        // Any exception, such as a failed cast, is printed and reported as false.
        try {
            OrderBottomItem orderBottomItem = getFirsOrderBottomItem(info);

            if (orderBottomItem != null) {
                OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
                if (orderShopItem != null && orderShopItem.orderExtendItem != null) {
                    if (orderShopItem.orderExtendItem.novice_gift == 1) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
