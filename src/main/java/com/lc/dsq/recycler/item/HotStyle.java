/*
 * Reads a product record from JSON into plain fields; unlike the other items, it is not an adapter
 * item.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

/**
 * 热销款式
 */
public class HotStyle {
    public String id, price, title, send_subsidy, market_price,picUrl,is_subsidy;
    public int cent;

    /**
     * There is no try block, so a null object throws to the caller. cent is 0 when missing, and
     * picUrl gets the fixed host prefix.
     */
    public HotStyle(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        price = jsonObject.optString("price");
        title = jsonObject.optString("title");
        send_subsidy=jsonObject.optString("send_subsidy");
        picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
        market_price = jsonObject.optString("market_price");
        cent = jsonObject.optInt("cent");
    }
}
