/*
 * Serializable row holding the groups of offline prize entries in a list that starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowBearOfflinePrizesItem extends AppRecyclerAdapter.Item implements Serializable {

    public List<SnowBearOfflinePrizesSunItem> list =new ArrayList<>();

}
