/*
 * One subsidy record from JSON. The id and type are ints, create_time is a long and the remaining
 * fields are strings. Each is read with an opt method that falls back on a missing key.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class SubsidyItem extends AppRecyclerAdapter.Item {
    public int id;
    public String member_id;
    public int type_id;
    public String amount;
    public String way;
    public long create_time;
    public String create_date;

    public SubsidyItem(JSONObject jsonObject) {
        try {
            // optInt returns 0 for a missing or non-numeric id; type_id behaves the same way.
            id = jsonObject.optInt("id");
            member_id = jsonObject.optString("member_id");
            type_id = jsonObject.optInt("type_id");
            amount = jsonObject.optString("amount");
            way = jsonObject.optString("way");
            // A missing create_time becomes 0; create_date is read separately as text and is not
            // derived from it.
            create_time = jsonObject.optLong("create_time");
            create_date = jsonObject.optString("create_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
