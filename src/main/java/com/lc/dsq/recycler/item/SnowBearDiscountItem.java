/*
 * Serializable row bundling discount entries, one middle picture URL and the tiles of a middle
 * strip. Both lists start empty rather than null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowBearDiscountItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<SnowBearDiscountSunItem> list =new ArrayList<>();
    public String middlePicUrl;
    public List<MiddleThreeItem> threeItems =new ArrayList<>();

    /**
     * Picture and link pair for one tile of the middle strip.
     */
    public static class MiddleThreeItem extends AppRecyclerAdapter.Item{
        public String middlethreePicUrl;
        public String linkUrl;
    }
}
