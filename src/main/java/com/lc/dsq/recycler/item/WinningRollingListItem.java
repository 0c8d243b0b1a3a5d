/*
 * One winner line for a rolling list, parsed from JSON as strings. lottery_titile is both the
 * field name and the JSON key read.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class WinningRollingListItem extends AppRecyclerAdapter.Item {
    public String id;
    public String lottery_titile;
    public String lottery_description;
    public String member_name;

    public WinningRollingListItem(JSONObject jsonObject){
        // A null object throws on the first read; the catch discards it, so the item is still
        // created with all fields null.
        try {
            id = jsonObject.optString("id");
            lottery_titile = jsonObject.optString("lottery_titile");
            lottery_description = jsonObject.optString("lottery_description");
            member_name = jsonObject.optString("member_name");
        }catch (Exception e){

        }
    }
}
