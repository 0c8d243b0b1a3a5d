/*
 * Reads one discount from JSON, together with the shop title passed in, so every row can show the
 * shop name without reading it from each entry.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class LCSDiscountItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id, shop_id, title, shop_title;
    public int sale_number;

    public LCSDiscountItem(JSONObject jsonObject, String shop_title) {
        try {
            // shop_title is stored before any read, so a null jsonObject still keeps it while the
            // other fields stay null and sale_number stays 0.
            this.shop_title = shop_title;
            title = jsonObject.optString("title");
            id = jsonObject.optString("id");
            shop_id = jsonObject.optString("shop_id");
            sale_number = jsonObject.optInt("sale_number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
