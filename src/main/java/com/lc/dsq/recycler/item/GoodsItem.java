/*
 * Wraps several adapter items so they travel as one row of the outer list; the list starts empty,
 * never null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsItem extends AppRecyclerAdapter.Item{
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
}
