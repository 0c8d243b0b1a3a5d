/*
 * Registers two row kinds for search results: GoodItem rendered by GoodView, and FindShopAdapter's
 * shop item rendered by its FindShopView.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.view.GoodView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class SearchAdapter  extends AppRecyclerAdapter {
    public SearchAdapter(Object object) {
        super(object);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(FindShopAdapter.FindShopItem.class, FindShopAdapter.FindShopView.class);
    }
}
