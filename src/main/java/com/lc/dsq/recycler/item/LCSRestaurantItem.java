/*
 * Copies the shop fields that a restaurant row needs from either of two response shop types,
 * SaleSetMealGet's or SaleDiscountGet's. Both constructors copy the same field names, so the row
 * holds the same data whichever response it came from.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.SaleDiscountGet;
import com.lc.dsq.conn.SaleSetMealGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 餐厅
 */
public class LCSRestaurantItem extends AppRecyclerAdapter.Item implements Serializable {
    public String member_id;
    public String title;
    public String company_address;
    public String logo;
    public String distance;
    public String business_hours;
    public String company_phone;

    /**
     * There is no null check or try block, so a null shop throws to the caller.
     */
    public LCSRestaurantItem(SaleSetMealGet.Info.Shop shop) {
        this.member_id = shop.member_id;
        this.title = shop.title;
        this.company_address = shop.company_address;
        this.business_hours = shop.business_hours;
        this.company_phone = shop.company_phone;
        this.logo = shop.logo;
        this.distance = shop.distance;
        this.business_hours = shop.business_hours;
    }

    /**
     * Same copy as the other constructor, taken from the discount response's shop.
     */
    public LCSRestaurantItem(SaleDiscountGet.Info.Shop shop) {
        this.member_id = shop.member_id;
        this.title = shop.title;
        this.company_address = shop.company_address;
        this.business_hours = shop.business_hours;
        this.company_phone = shop.company_phone;
        this.logo = shop.logo;
        this.distance = shop.distance;
        this.business_hours = shop.business_hours;
    }
}
