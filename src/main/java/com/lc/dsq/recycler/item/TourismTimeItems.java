/*
 * Reads one calendar month from JSON: the month text, which is empty when absent, and one
 * TourismTimeItem per entry of its list array; the list stays empty when the array is missing.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游日历中的一个月：月份与当月各天
 */
public class TourismTimeItems {
    public String month;
    public List<TourismTimeItem> list = new ArrayList<>();

    public TourismTimeItems(JSONObject object) {
        month = object.optString("month");
        JSONArray array = object.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new TourismTimeItem(array.optJSONObject(i)));
            }
        }
    }
}
