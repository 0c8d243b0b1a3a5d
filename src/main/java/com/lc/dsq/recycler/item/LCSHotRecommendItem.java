/*
 * Groups recommended stores under one list item; the list starts empty and is filled by the
 * caller.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 热门推荐
 */
public class LCSHotRecommendItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<LCSRecommendStoreItem> recommendStoreItems = new ArrayList<>();
}
