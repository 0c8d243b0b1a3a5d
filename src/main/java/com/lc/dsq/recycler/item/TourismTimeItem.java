/*
 * One bookable day from JSON: a date string, a long timestamp and three int counters read with
 * optInt, so missing keys give 0.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class TourismTimeItem {
    public String date;
    public long stamp;
    public int ok;
    public int no;
    public int week;
    /**
     * select starts as the string "0" and is not read from JSON.
     */
    public String select = "0";

    public TourismTimeItem(JSONObject object) {
        date = object.optString("date");
        stamp = object.optLong("stamp");
        ok = object.optInt("ok");
        no = object.optInt("no");
        week = object.optInt("week");
    }
}
