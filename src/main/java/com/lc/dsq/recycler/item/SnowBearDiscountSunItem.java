/*
 * One discount entry parsed from a JSON object. Text fields are copied as read, and picUrl is made
 * absolute by putting a fixed host prefix in front of the received path.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class SnowBearDiscountSunItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
    public String parenTid;
    public String title;
    public String picUrl;
    public String skip_type;
    public String linkUrl;


    public SnowBearDiscountSunItem(JSONObject object){
        try {
            id = object.optString("id");
            parenTid = object.optString("parenTid");
            title = object.optString("title");
            // The prefix is added unconditionally, so a missing picUrl gives the bare prefix
            // rather than an empty string.
            picUrl = "http://www.mall-host.example/"+object.optString("picUrl");
            skip_type = object.optString("skip_type");
            linkUrl = object.optString("linkUrl");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
