/*
 * Describes one place from JSON: member id, address text, phone, description, title, logo,
 * username and coordinates. The logo becomes a full URL through a fixed host prefix. Latitude and
 * longitude are read as doubles.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class SnowBearPlaceItem extends AppRecyclerAdapter.Item implements Serializable {
    public String member_id;
    public String area_info;
    public String phone;
    public String description;
    public String title;
    public String logo;
    public String username;
    public double lat;//纬度
    public double lng;//经度

    public SnowBearPlaceItem(JSONObject object){
        try {
            member_id = object.optString("member_id");
            area_info = object.optString("area_info");
            phone = object.optString("phone");
            description = object.optString("description");
            title = object.optString("title");
            // The prefix is added unconditionally, so a missing logo leaves just the prefix.
            logo = "http://www.mall-host.example/"+object.optString("logo");
            username = object.optString("username");
            // optDouble returns NaN for a missing or non-numeric lat or lng, so a valid coordinate
            // cannot be assumed without a check.
            lat = object.optDouble("lat");
            lng = object.optDouble("lng");
            username = object.optString("username");

        }catch (Exception e){
        }
    }
}
