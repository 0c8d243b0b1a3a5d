/*
 * Award entry built from JSON with every field read by optString, so missing keys become empty
 * strings. A null json is swallowed by the empty catch and leaves the fields null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class CurrentAwardListItem extends AppRecyclerAdapter.Item {

    public String id;
    public String title;
    public String description;
    public String value;
    public String grade;
    public String picUrl;
    public String num;

    public CurrentAwardListItem(JSONObject json) {
        super();
        try {
            this.id = json.optString("id");
            this.title = json.optString("title");
            this.description = json.optString("description");
            this.value = json.optString("value");
            this.grade = json.optString("grade");
            // The path is appended to the host, so a missing picUrl yields just the host string.
            this.picUrl = "http://www.shop.example/" + json.optString("picUrl");
            this.num = json.optString("num");
        } catch (Exception e) {
        }
    }
}
