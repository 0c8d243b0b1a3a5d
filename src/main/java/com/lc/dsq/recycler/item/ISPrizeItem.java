/*
 * Reads one prize from JSON and prefixes picUrl with the fixed host. percent is an int here, while
 * ISRecordLoItem keeps it as text.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISPrizeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id, type, title,picUrl,goods_id,create_time,shop_id,goods_title,money;
    public float freight;
    public int percent;

    public ISPrizeItem(JSONObject jsonObject) {
        try {
            id = jsonObject.optString("id");
            type = jsonObject.optString("type");
            title = jsonObject.optString("title");
            money = jsonObject.optString("money");
            picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
            create_time =jsonObject.optString("create_time");
            goods_id = jsonObject.optString("goods_id");
            percent = jsonObject.optInt("percent");
            shop_id = jsonObject.optString("shop_id");
            // optDouble gives NaN when freight is missing or not numeric, and the cast keeps NaN
            // as a float.
            freight = (float)jsonObject.optDouble("freight");
            goods_title = jsonObject.optString("goods_title");
        } catch (Exception e) {
        }
    }
}
