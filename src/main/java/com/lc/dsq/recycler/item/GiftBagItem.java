/*
 * Holds a gift-bag offer read from JSON. Every text field starts as "", so both the empty
 * constructor and a null object give empty strings instead of null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class GiftBagItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id = "", level_name = "", power_number = "", goods_id = "", member_id = "", title = "", price = "", market_price = "", picUrl = "";

    public GiftBagItem() {
    }

    public GiftBagItem(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                id = jsonObject.optString("id");
                level_name = jsonObject.optString("level_name");
                power_number = jsonObject.optString("power_number");
                goods_id = jsonObject.optString("goods_id");
                member_id = jsonObject.optString("member_id");
                title = jsonObject.optString("title");
                price = jsonObject.optString("price");
                market_price = jsonObject.optString("market_price");
                // The image path is appended to a fixed host, so "a/b.png" becomes that host
                // followed by "a/b.png". A missing key leaves only the host with its trailing
                // slash.
                picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
