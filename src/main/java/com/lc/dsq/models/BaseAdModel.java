/*
 * Ad item for a recycler adapter, filled from a JSON object. optString turns missing keys into
 * empty strings, and picUrl always has a fixed base address prepended to the received path.
 */
package com.lc.dsq.models;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class BaseAdModel extends AppRecyclerAdapter.Item {
    public String title;
    public String picUrl;
    public String skip_type;
    public String linkUrl;

    public void parserData(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        picUrl = "http://www.mall.example/" + jsonObject.optString("picUrl");
        skip_type = jsonObject.optString("skip_type");
        linkUrl = jsonObject.optString("linkUrl");
    }
}
