/*
 * Reads a date string and a weekday string from JSON; a null object throws to the caller.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

/**
 * 简介: 日历项
 */
public class MiniCalendarItem {
    public MiniCalendarItem(JSONObject object) {
        this.date = object.optString("date");
        this.week = object.optString("week");
    }

    // 日期
    public String date = "";
    // 周几
    public String week = "";
}
