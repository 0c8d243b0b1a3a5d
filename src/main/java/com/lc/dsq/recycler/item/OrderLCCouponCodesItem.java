/*
 * Groups the coupon codes of one order. The header JSON gives the title, count and end time, the
 * array gives one OrderLCCouponCodeItem per element, and the QR code path gets the server prefix.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderLCCouponCodesItem extends AppRecyclerAdapter.Item  implements Serializable {
    public int number, status;
    public String title,  end_time,qrcode;

    public List<OrderLCCouponCodeItem> items = new ArrayList<>();

    public OrderLCCouponCodesItem(JSONArray jsonArray, JSONObject jsonObject,String qrcode,int status) {
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            number = jsonObject.optInt("number");
            end_time = jsonObject.optString("end_time");
        }
        // The prefix is always added, so a null qrcode becomes the prefix followed by the text
        // null.
        this.qrcode = "http://www.mall-server.example/" + qrcode;
        this.status = status;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object, because optJSONObject returns null otherwise
                // and the code item reads from it without a check.
                items.add(new OrderLCCouponCodeItem(jsonArray.optJSONObject(i),status));
            }
        }
    }
}
