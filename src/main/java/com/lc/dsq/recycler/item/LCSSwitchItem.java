/*
 * Holds the goods count and the discount count for one shop's top-level tab row; both are set by
 * the constructor.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 简介: 一级标签
 */
public class LCSSwitchItem extends AppRecyclerAdapter.Item {
    // 商家商品数
    public int goods_list_size = 0;
    // 商家优惠数
    public int discounts_size = 0;

    public LCSSwitchItem(int goods_list_size, int discounts_size) {
        this.goods_list_size = goods_list_size;
        this.discounts_size = discounts_size;
    }
}
