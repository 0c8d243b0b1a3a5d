/*
 * Shop entry read from JSON. Strings are read with optString, the logo gets the host prefix, and
 * the coordinates are read as doubles.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class CokeMoreItem extends AppRecyclerAdapter.Item implements Serializable {
    public String area_info;
    public String phone;
    public String description;
    public String title;
    public String logo;
    public String member_id;
    public double lat;
    public double lng;

    /**
     * A null json throws on the first read and is swallowed silently, leaving the strings null and
     * lat and lng at 0.0.
     */
    public CokeMoreItem(JSONObject json) {
        try {
            this.area_info = json.optString("area_info");
            this.phone = json.optString("phone");
            this.description = json.optString("description");
            this.title = json.optString("title");
            this.logo = "http://www.shop.example/" + json.optString("logo");
            this.member_id = json.optString("member_id");
            // optDouble returns NaN for a missing or non-numeric value, so an absent coordinate
            // shows up as NaN, not 0.
            this.lat = json.optDouble("lat");
            this.lng = json.optDouble("lng");
        } catch (Exception e) {
        }
    }
}
