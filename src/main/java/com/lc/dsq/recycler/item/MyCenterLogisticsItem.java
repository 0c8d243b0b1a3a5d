/*
 * Turns one logistics-tracking JSON record into a list row, copying each field as a string and
 * putting the fixed server address in front of the image path. Missing keys become empty strings,
 * so thumb_img is then just the prefix. A null record is caught and printed, and every field stays
 * null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class MyCenterLogisticsItem extends AppRecyclerAdapter.Item implements Serializable {
    public String express_number,express_value,thumb_img,time,state,info;
    public MyCenterLogisticsItem(JSONObject jsonObject){
        try {
            express_number = jsonObject.optString("express_number");
            express_value = jsonObject.optString("express_value");
            thumb_img = "http://www.mall-server.example/" + jsonObject.optString("thumb_img");
            time = jsonObject.optString("time");
            state = jsonObject.optString("state");
            info = jsonObject.optString("info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
