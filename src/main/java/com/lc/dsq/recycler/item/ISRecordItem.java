/*
 * Reads one record from JSON and builds its nested lo_info item from the "lo_info" object.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISRecordItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id,lo_id, member_id,goods_id,money,type,status,create_time;
    public ISRecordLoItem lo_info;

    public ISRecordItem(JSONObject jsonObject) {

        try {
            id = jsonObject.optString("id");
            lo_id = jsonObject.optString("lo_id");
            member_id = jsonObject.optString("member_id");
            goods_id = jsonObject.optString("goods_id");
            money = jsonObject.optString("money");
            type = jsonObject.optString("type");
            status = jsonObject.optString("status");
            create_time = jsonObject.optString("create_time");
            // The raw create_time is handed to DSQTimeUtils.strToTime and only its result is kept,
            // so the original text is lost.
            create_time = DSQTimeUtils.strToTime(create_time);
            JSONObject loInfoObject = jsonObject.optJSONObject("lo_info");
            // optJSONObject gives null when "lo_info" is missing or not an object. ISRecordLoItem
            // catches the resulting error, so lo_info is still an object, with null text fields
            // and freight 0.
            lo_info = new ISRecordLoItem(loInfoObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
