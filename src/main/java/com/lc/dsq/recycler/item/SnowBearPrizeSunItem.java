/*
 * One prize entry built from JSON: title, description, value, grade and count are copied as
 * strings, and picUrl is prefixed with a fixed host.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class SnowBearPrizeSunItem extends AppRecyclerAdapter.Item implements Serializable {
    public String title;
    public String picUrl;
    public String description;
    public String value;
    public String grade;
    public String num;

    public SnowBearPrizeSunItem(JSONObject object){
        try {
            title = object.optString("title");
            // The prefix is added unconditionally, so a missing picUrl yields just the prefix.
            picUrl = "http://www.mall-host.example/"+object.optString("picUrl");
            description = object.optString("description");
            value = object.optString("value");
            grade = object.optString("grade");
            num = object.optString("num");

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
