/*
 * Copies one income record's commission, time, member id and source from JSON as strings. Missing
 * keys give empty strings, and a null record is caught and leaves all four fields null.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class MyIncomeItem {
    public String  commission, create_time, member_id,source;
    public MyIncomeItem(JSONObject jsonObject){
        try {
            commission = jsonObject.optString("commission");
            create_time =  jsonObject.optString("create_time");
            member_id = jsonObject.optString("member_id");
            source = jsonObject.optString("source");
            create_time = jsonObject.optString("create_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
