/*
 * Builds the row of set-meal tabs from a JSON array, marking as selected each tab whose id equals
 * the given set_meal_id.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 简介: 切换标签
 */
public class LCSGroupBuySwitchItem extends AppRecyclerAdapter.Item implements Serializable {
    //  当前选中的下标值
    public int select_index = 0;
    public List<LCSSetMealsItem> list = new ArrayList<>();

    public LCSGroupBuySwitchItem(JSONArray jsonArray, String set_meal_id) {
        // A null array leaves the list empty; an element that is not an object still adds a tab,
        // with unset fields and not selected.
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new LCSSetMealsItem(jsonArray.optJSONObject(i), set_meal_id));
            }
        }
    }
}
