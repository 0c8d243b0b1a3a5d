/*
 * Banner entry read from JSON. picUrl gets the host prefix, and skip_type and linkUrl are copied
 * as they are.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class BannerItem extends AppRecyclerAdapter.Item implements Serializable {

    public String title;
    public String parenTid;
    public String id;

    /**
     * optString yields "" for missing keys, so a missing picUrl becomes just the host. A null json
     * throws before any assignment, and the catch prints it and leaves every field null. title,
     * parenTid and id are never set here.
     */
    public BannerItem(JSONObject json) {
        super();
        try {
            this.picUrl = "http://www.shop.example/" + json.optString("picUrl");
            this.skip_type = json.optString("skip_type");
            this.linkUrl = json.optString("linkUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String picUrl;
    public String skip_type;
    public String linkUrl;

    /**
     * Leaves every field null for the caller to fill.
     */
    public BannerItem() {

    }
}
