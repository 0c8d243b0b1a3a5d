/*
 * Holds one tab's title and whether it is selected; the constructor stores both values as given.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 切换标签
 */
public class LCSGroupBuySwitchSunItem extends AppRecyclerAdapter.Item implements Serializable {
    public String title;
    public boolean isSelect;

    public LCSGroupBuySwitchSunItem(String title, boolean isSelect) {
        this.isSelect = isSelect;
        this.title = title;
    }
}
