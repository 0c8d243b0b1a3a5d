/*
 * Holds a content text and its explanation passed to the constructor; setMeal is not set there and
 * stays null until a caller assigns it.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.SaleSetMealGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 控件描述类
 */
public class LCSDescribeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String content, explain;
    public SaleSetMealGet.Info.SetMeal setMeal;

    public LCSDescribeItem(String content, String explain) {
        this.content = content;
        this.explain = explain;
    }
}
