/*
 * Groups a shop's recommended dishes under one list item; the list starts empty and both fields
 * are set by the caller.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 推荐菜
 */
public class LCSRecommendFoodItem extends AppRecyclerAdapter.Item implements Serializable {
    public String shop_id;
    public List<LCSRecommendItem> recommendItems = new ArrayList<>();
}
