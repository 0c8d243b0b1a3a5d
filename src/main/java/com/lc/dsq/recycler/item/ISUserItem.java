/*
 * Reads user header data from JSON, prefixing avatar with the fixed host; server_time is not read
 * here and stays null unless a caller sets it.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISUserItem extends AppRecyclerAdapter.Item implements Serializable {
    public String avatar, name, integral,server_time;

    public ISUserItem(JSONObject jsonObject) {
        // With null input, every field stays null instead of avatar getting the host-only text.
        if (jsonObject == null) {
            return;
        }
        avatar = "http://www.mall-assets.example/" + jsonObject.optString("avatar");
        name = jsonObject.optString("name");
        integral = jsonObject.optString("integral");
    }
}
