/*
 * Banner entry from JSON that is not an adapter item. picUrl is kept as received, with no host
 * prefix added, and a missing id becomes 0.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class TourismCircleBannerItem {
    public int id;
    public String linkUrl;
    public String picUrl;
    public String skip_type;

    public TourismCircleBannerItem(JSONObject object) {
        id = object.optInt("id");
        linkUrl = object.optString("linkUrl");
        picUrl = object.optString("picUrl");
        skip_type = object.optString("skip_type");
    }
}
