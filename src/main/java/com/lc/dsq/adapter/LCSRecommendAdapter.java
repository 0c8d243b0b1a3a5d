/*
 * Pairs LCSRecommendItem with LCSRecommendView so the AppRecyclerAdapter base draws each
 * recommended item with that view; it adds no other behaviour.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.LCSRecommendItem;
import com.lc.dsq.recycler.view.LCSRecommendView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * Dishes a shop recommends, one LCSRecommendView each.
 */
public class LCSRecommendAdapter extends AppRecyclerAdapter {

    public LCSRecommendAdapter(Object object) {
        super(object);
        addItemHolder(LCSRecommendItem.class, LCSRecommendView.class);
    }
}
