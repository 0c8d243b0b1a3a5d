/*
 * Reads one exchange product from JSON. Both image paths get the fixed host prefix, and the three
 * ratio fields are normalised so a JSON null becomes "0".
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISExchangeChildItem extends AppRecyclerAdapter.Item implements Serializable {
    public String thumb_img,three_ratio,second_ratio,first_ratio;
    public String id, goods_id, title, price, level_name, picUrl,discount_price,integral_discount;
    public ISExchangeChildItem(JSONObject jsonObject) {
        try {
            thumb_img = "http://www.mall-assets.example/" + jsonObject.optString("thumb_img");
            id = jsonObject.optString("id");
            goods_id = jsonObject.optString("goods_id");
            title = jsonObject.optString("title");
            price = jsonObject.optString("price");
            level_name = jsonObject.optString("level_name");
            picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
            discount_price = jsonObject.optString("discount_price");
            integral_discount = jsonObject.optString("integral_discount");
            // optString turns a JSON null into the text "null", so {"second_ratio":null} would
            // store "null"; the check replaces it with "0". A missing key gives "", which is kept
            // as is.
            second_ratio = jsonObject.optString("second_ratio");
            if (second_ratio.equals("null")) {
                second_ratio = "0";
            }
            three_ratio = jsonObject.optString("three_ratio");
            if (three_ratio.equals("null")) {
                three_ratio = "0";
            }
            first_ratio = jsonObject.optString("first_ratio");
            if (first_ratio.equals("null")) {
                first_ratio = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
