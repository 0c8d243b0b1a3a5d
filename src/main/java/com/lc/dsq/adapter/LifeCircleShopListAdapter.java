/*
 * Registers LifeCircleShopListItem rows to be drawn by LifeCircleShopListView, passing the
 * constructor argument straight to AppRecyclerAdapter.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.LifeCircleShopListItem;
import com.lc.dsq.recycler.view.LifeCircleShopListView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LifeCircleShopListAdapter extends AppRecyclerAdapter {
    public LifeCircleShopListAdapter(Object object) {
        super(object);
        addItemHolder(LifeCircleShopListItem.class, LifeCircleShopListView.class);
    }
}
