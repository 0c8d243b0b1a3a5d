/*
 * Wraps a set meal and its shop, both taken from a SaleSetMealGet response, into one list item;
 * the constructor stores the two references as given.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.SaleSetMealGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 团购详情
 */
public class LCSGroupBuyDetailsItem extends AppRecyclerAdapter.Item implements Serializable {
    public SaleSetMealGet.Info.SetMeal setMeal;
    public SaleSetMealGet.Info.Shop shop;

    public LCSGroupBuyDetailsItem(SaleSetMealGet.Info.SetMeal setMeal, SaleSetMealGet.Info.Shop shop) {
        this.setMeal = setMeal;
        this.shop = shop;
    }
}
