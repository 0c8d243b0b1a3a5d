/*
 * Holds a shop's summary for the review pages: name, description, discounts, review count and
 * average price, all set by the caller.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 商家信息
 */
public class MoreEvaluationShopInfoItem extends AppRecyclerAdapter.Item implements Serializable {
    public String member_id;
    public String title;
    // 店铺描述
    public String description;
    // 优惠，
    public String shop_discounts;
    //  评论量
    public String count;
    // 人均
    public String avg_price;
}
