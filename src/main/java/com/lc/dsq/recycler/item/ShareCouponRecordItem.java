/*
 * Models one shared-coupon record row for a recycler adapter, built from a JSON object. A missing
 * text key reads as an empty string and a missing share_time as 0.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class ShareCouponRecordItem extends AppRecyclerAdapter.Item {
    public String code;
    public String status;
    public String create_time;
    public long share_time;
    public String num;

    @Override
    public String toString() {
        // Prints every field for logging; status is written without the quotes the other text
        // fields get.
        return "ShareCouponRecordItem{" +
                "code='" + code + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", share_time=" + share_time +
                ", num='" + num + '\'' +
                '}';
    }

    public ShareCouponRecordItem(JSONObject object) {
        // A null object makes the first read throw; the catch prints the trace, leaving every text
        // field null and share_time 0.
        try {
            code = object.optString("code");
            status = object.optString("status");
            create_time = object.optString("create_time");
            share_time = object.optLong("share_time");
            num = object.optString("num");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
