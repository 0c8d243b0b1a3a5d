/*
 * Pairs an OrderGoodItem with its spec text as one list row. start_time stays null until a caller
 * sets it.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class OrderPortItem extends AppRecyclerAdapter.Item  implements Serializable {
    //规格
    public String sku;
    public String start_time;

    public OrderGoodItem orderGoodItem;
    public OrderPortItem(OrderGoodItem orderGoodItem, String sku){
        this.sku = sku;
        this.orderGoodItem = orderGoodItem;
    }
}
