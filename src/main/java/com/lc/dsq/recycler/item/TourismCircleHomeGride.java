/*
 * Grid entry for the tourism home screen, parsed from JSON. Its fields are all strings, including
 * sort. picUrl is made absolute by a fixed host prefix.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class TourismCircleHomeGride extends AppRecyclerAdapter.Item {
    public String id;
    public String title;
    public String sort;
    public String linkUrl;
    public String skip_type;
    public String picUrl;

    public TourismCircleHomeGride(JSONObject object) {
        id = object.optString("id");
        title = object.optString("title");
        sort = object.optString("sort");
        linkUrl = object.optString("linkUrl");
        skip_type = object.optString("skip_type");
        // The prefix is added unconditionally, so a missing picUrl leaves just the prefix. There
        // is no try block, so a null object throws from the constructor.
        picUrl = "http://www.mall-host.example/" + object.optString("picUrl");
    }
}
