/*
 * Reads one recommended store from JSON into a list item. Every field except the logo and the
 * ticket flag is copied as a string; the logo gets the site prefix and the flag is read as an int.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 推荐店铺
 */
public class LCSRecommendStoreItem extends AppRecyclerAdapter.Item implements Serializable {
    // member_id
    public String member_id;
    // 标题
    public String title;
    // 图片
    public String logo;
    // 商圈
    public String business_district_name;
    // 优惠
    public String shop_discounts;
    // 介绍
    public String description;
    // 平均价
    public String avg_price;
    // 优惠
    public String discount;
    // 购买数量
    public String buy_num;
    // 距离
    public String distance;
    // 消费
    public String huimin_subsidy_shop_tag;
    // 地址
    public String company_address;
    // 是否显示叫号 1是2不是
    public int queuing_ticket_category;

    public LCSRecommendStoreItem(JSONObject jsonObject) {
        // All reads share one try block, so a failure at any key is logged and the fields after it
        // keep their defaults.
        try {
            member_id = jsonObject.optString("member_id");
            title = jsonObject.optString("title");
            // The prefix is added even when "logo" is missing, so the field is never null once
            // this line runs.
            logo = "http://www.shop-portal.example/" + jsonObject.optString("logo");
            business_district_name = jsonObject.optString("business_district_name");
            shop_discounts = jsonObject.optString("shop_discounts");
            description = jsonObject.optString("description");
            avg_price = jsonObject.optString("avg_price");
            discount = jsonObject.optString("discount");
            buy_num = jsonObject.optString("buy_num");
            distance = jsonObject.optString("distance");
            huimin_subsidy_shop_tag = jsonObject.optString("huimin_subsidy_shop_tag");
            company_address = jsonObject.optString("company_address");
            // optInt gives 0 for a missing or non-numeric value, which matches neither 1 nor 2 in
            // the field comment.
            queuing_ticket_category = jsonObject.optInt("queuing_ticket_category");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
