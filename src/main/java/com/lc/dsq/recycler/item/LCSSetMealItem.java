/*
 * Reads one group-buy discount product from JSON, adding the site prefix to its picture path.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 团购优惠商品
 */
public class LCSSetMealItem extends AppRecyclerAdapter.Item implements Serializable {
    // 优惠商品ID
    public String id;
    public String shop_id;
    // 优惠标题
    public String title;
    // 优惠商品图
    public String pic_url;
    // 现价
    public String price;
    // 销量
    public int sale_number;
    // 与商家距离
    public String distance;

    /**
     * The distance comes from the caller rather than the JSON, so every product built for one shop
     * can share that shop's distance.
     */
    public LCSSetMealItem(JSONObject jsonObject, String distance) {
        try {
            id = jsonObject.optString("id");
            shop_id = jsonObject.optString("shop_id");
            pic_url = "http://www.shop-portal.example/" + jsonObject.optString("pic_url");
            title = jsonObject.optString("title");
            price = jsonObject.optString("price");
            sale_number = jsonObject.optInt("sale_number");
            // Set last inside the try, so any earlier failure leaves distance null even though the
            // caller supplied it.
            this.distance = distance;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
