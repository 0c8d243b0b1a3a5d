/*
 * One sign-in reward row from JSON: status, sign day and reward, all strings. There is no try
 * block, so a null object throws out of the constructor.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class SubsidyListItem extends AppRecyclerAdapter.Item {
    public String status;
    public String sign_day;
    public String reward;

    public SubsidyListItem(JSONObject jsonObject) {
        status = jsonObject.optString("status");
        sign_day = jsonObject.optString("sign_day");
        reward = jsonObject.optString("reward");
    }
}
