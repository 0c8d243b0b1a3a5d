/*
 * Serializable menu row with a shop id and brand story. activity_position starts at -1 rather than
 * 0.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class SnowBearMenuItem extends AppRecyclerAdapter.Item implements Serializable {
    public String shop_id;
    public String brand_story;
    public int activity_position=-1;
}
