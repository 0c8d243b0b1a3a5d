/*
 * Order detail goods row; its only behaviour is binding to its shop through the GoodItem
 * constructor.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

public class OrderLCDetailsItem extends AppCarAdapter.GoodItem implements Serializable {
    public OrderLCDetailsItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
