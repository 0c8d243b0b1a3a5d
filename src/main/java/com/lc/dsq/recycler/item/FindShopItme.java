/*
 * Recycler item that groups other recycler items in list, which starts empty and accepts any Item
 * subtype.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindShopItme extends AppRecyclerAdapter.Item {

    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
}
