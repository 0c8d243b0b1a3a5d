/*
 * Reads one set-meal tab from JSON and marks it selected when its id equals the id the caller
 * passes in.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 一级标签
 */
public class LCSSetMealsItem extends AppRecyclerAdapter.Item implements Serializable {
    // 分销商品ID
    public String id;
    // 店铺id
    public String shop_id;
    // 标题
    public String title;
    //是否选中
    public boolean isSelect = false;

    public LCSSetMealsItem(JSONObject jsonObject, String set_meal_id) {
        try {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            shop_id = jsonObject.optString("shop_id");
            // A null set_meal_id throws here; the exception is logged and isSelect keeps its
            // initial false.
            isSelect = set_meal_id.equals(id) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
