/*
 * Reads one goods entry from JSON and puts the server address in front of picUrl. There is no try
 * block, so a null object throws to the caller.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class MyQRcodeItem {
    public String id, market_price, picUrl, price, title;
    public MyQRcodeItem(JSONObject jsonObject){
        id = jsonObject.optString("id");
        market_price = jsonObject.optString("market_price");
        picUrl = "http://www.mall-server.example/" + jsonObject.optString("picUrl");
        price = jsonObject.optString("price");
        title = jsonObject.optString("title");
    }
}
