/*
 * Serializable holder for shop-level order extras, such as the new-user gift and deduction limits.
 * Every field starts at zero, false or a fixed string.
 */
package com.lc.dsq.recycler.item;

import java.io.Serializable;

public class OrderExtendItem implements Serializable {
    public int novice_gift = 0;
    public String  novice_gift_discount = "",novice_price  = "0", integral_price = "";
    //积分最大使用数量
    public double integral_max = 0, subsidy_max = 0;
    //是否勾选新人礼
    public boolean b_novice_gift_check = false;
    //是否为会员
    public int is_vip = 0;
}
