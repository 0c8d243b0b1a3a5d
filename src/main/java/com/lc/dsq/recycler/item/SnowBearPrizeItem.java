/*
 * Serializable row pairing an activity flow text with a list of prize entries that starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowBearPrizeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String activity_flow;
    public List<SnowBearPrizeSunItem> list =new ArrayList<>();
}
