/*
 * Serializable holder of payment-related strings such as pay number, shop, price, virtual code and
 * per-channel information. Unlike its siblings it is not a recycler item.
 */
package com.lc.dsq.recycler.item;

import java.io.Serializable;

public class StoredItem implements Serializable{
    public String pay_number;
    public String shop_id;
    public String price;
    public String virtual_code;
    public String information_wechat;
    public String information_alipy;
    public String member_id;
}
