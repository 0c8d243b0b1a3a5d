package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.view.FindShopNewView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * Renders each HomeAdapter.FindShopNewItem with FindShopNewView. No other item type has a holder registered
 * here.
 */
public class SearchShopAdapter extends AppRecyclerAdapter {
    public SearchShopAdapter(Context context) {
        super(context);
        addItemHolder(HomeAdapter.FindShopNewItem.class, FindShopNewView.class);
    }
}
