/*
 * Goods row for a tourism shop detail page, parsed from JSON. All fields are strings, and picUrl
 * is kept exactly as received.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class ToursimShopDetailGoodsItem {
    public String id;
    public String title;
    public String goods_id;
    public String picUrl;
    public String market_price;
    public String price;
    public String is_subsidy;
    public String send_subsidy; //可抵用的补贴

    public ToursimShopDetailGoodsItem(JSONObject object) {
        id = object.optString("id");
        title = object.optString("title");
        goods_id = object.optString("goods_id");
        // Unlike the home-screen items, no host prefix is added here, so callers get the raw path.
        // A null object throws, since there is no try block.
        picUrl = object.optString("picUrl");
        market_price = object.optString("market_price");
        price = object.optString("price");
        is_subsidy = object.optString("is_subsidy");
        send_subsidy = object.optString("send_subsidy");
    }
}
