package com.lc.dsq.adapter;

import android.content.Context;

import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * Renders each shop row (logo, name, description, goods thumbnails) with
 * HomeFindShopItemAdapter.FindShopItemView. No other item type has a holder registered
 * here.
 */
public class SearchShopAdapter extends AppRecyclerAdapter {
    public SearchShopAdapter(Context context) {
        super(context);
        addItemHolder(HomeFindShopItemAdapter.FindShopItemItem.class, HomeFindShopItemAdapter.FindShopItemView.class);
    }
}
