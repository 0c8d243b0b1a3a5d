/*
 * Holds one record tied to a bargain order, read from JSON with each field under the key of the
 * same name; amount and create_time stay as text.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class HelpBargainingItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id, bargain_order_id, open_id, nickname, avatar, amount, create_time;

    public HelpBargainingItem(JSONObject jsonObject) {
        try {
            id = jsonObject.optString("id");
            bargain_order_id = jsonObject.optString("bargain_order_id");
            open_id = jsonObject.optString("open_id");
            nickname = jsonObject.optString("nickname");
            avatar = jsonObject.optString("avatar");
            amount = jsonObject.optString("amount");
            create_time = jsonObject.optString("create_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
