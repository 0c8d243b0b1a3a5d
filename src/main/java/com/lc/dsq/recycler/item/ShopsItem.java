/*
 * Recycler row that groups other adapter items in one list, which starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopsItem extends AppRecyclerAdapter.Item {
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
}
