/*
 * Holds the footer state of one shop's order: chosen coupons, gifts, freight, the buyer's message
 * and the various deduction amounts. It is bound to its shop through the AppCarAdapter.BottomItem
 * constructor. Amount-like strings start at "0", so they can be parsed before the user picks
 * anything.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBottomItem extends AppCarAdapter.BottomItem implements Serializable {
    public CouponItem couponItem;//优惠券
    public CouponItem packetItem;//红包

    public List<OrderGiftItem> gifts;//赠品
    public float const_freight, freight;
    public String message = "", which_currency_money = "0", integral_money = "0", subsidy_money = "0",
            which_currency = "0", integral = "0", subsidy = "0",prom_type,prom_id,store_card = "0",store_card_money = "0";
    public int which_currency_max;
    public double integral_max, subsidy_max, shopTotal;
    public boolean isPrivilege = true;
    public ShopGoodsDetailGet.BargainInfo bargainInfo;
    public int delivery_method = 2, subsidy_method = 0; //  1本地配送 2全国配送 3：两者均可
    public String amount,  jihoubutiejin = "", huoqubutiejin = "", jihuobutiejinbili, huoqubutiejinbili, jihuobutiejinValue = "0";//是否激活补贴金额
    public boolean isAgreed = false, isVipCheck = false;//激活补贴是否勾选

    public int integral_goods = 0,from_type = 0,tourism = 0;//是否积分兑换商品 1是
    /**
     * Creates an empty coupon item, an empty red-packet item and an empty gift list, so screens
     * can read them without null checks before anything is selected. amount also starts at "0".
     */
    public OrderBottomItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
        couponItem = new CouponItem();
        packetItem = new CouponItem();
        this.gifts = new ArrayList<>();
        this.amount = "0";
    }
}
