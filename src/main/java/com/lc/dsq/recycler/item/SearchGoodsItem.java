/*
 * Copies one search result from JSON. picUrl is stored as sent, with no prefix. Missing keys
 * become empty strings, while a null object throws.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class SearchGoodsItem {
    public String id,price,title,sale_num,picUrl,huimin_subsidy_shop_tag;
    public String market_price;

    public SearchGoodsItem(JSONObject object) {
        id = object.optString("id");
        price = object.optString("price");
        title = object.optString("title");
        sale_num = object.optString("sale_num");
        picUrl = object.optString("picUrl");
        market_price = object.optString("market_price");
        huimin_subsidy_shop_tag= object.optString("huimin_subsidy_shop_tag");
    }
}
