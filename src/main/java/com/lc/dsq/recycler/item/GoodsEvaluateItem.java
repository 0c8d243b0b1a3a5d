/*
 * Fills an order-line row for the evaluation list from one JSON object in its constructor, keeping
 * price as a double and status as an int.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class GoodsEvaluateItem extends AppRecyclerAdapter.Item {
    public String number,id,goods_id,attr,title,order_number,thumb_img;
    public double price;
    public int status;

    public GoodsEvaluateItem(JSONObject jsonObject) {
        try {
            id = jsonObject.optString("id");
            goods_id = jsonObject.optString("goods_id");
            attr = jsonObject.optString("attr");
            number = jsonObject.optString("number");
            // optDouble yields NaN when "price" is missing or not numeric, so any formatting must
            // allow NaN.
            price = jsonObject.optDouble("price");
            title = jsonObject.optString("title");
            thumb_img = "http://www.mall-assets.example/"+jsonObject.optString("thumb_img");
            status = jsonObject.optInt("status");
            order_number = jsonObject.optString("order_number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
