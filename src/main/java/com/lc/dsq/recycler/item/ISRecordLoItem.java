/*
 * Reads the details nested inside an ISRecordItem: text fields come from the matching keys, picUrl
 * gets the fixed host prefix, and freight is stored as a float.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISRecordLoItem extends AppRecyclerAdapter.Item implements  Serializable{
    public String id,type,title,sort,picUrl,goods_id,create_time,shop_id,goods_title,percent,money;
    public float freight;

    public ISRecordLoItem(JSONObject jsonObject) {
        try {
            id = jsonObject.optString("id");
            type = jsonObject.optString("type");
            title = jsonObject.optString("title");
            sort = jsonObject.optString("sort");
            money = jsonObject.optString("money");
            picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
            create_time =jsonObject.optString("create_time");
            goods_id = jsonObject.optString("goods_id");
            // percent stays text here, unlike the int in ISPrizeItem.
            percent = jsonObject.optString("percent");
            shop_id = jsonObject.optString("shop_id");
            // Gives NaN when freight is missing or not numeric.
            freight = (float)jsonObject.optDouble("freight");
            goods_title = jsonObject.optString("goods_title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
