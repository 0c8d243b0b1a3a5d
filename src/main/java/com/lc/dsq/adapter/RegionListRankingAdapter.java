/*
 * Registers RegionListRankingItem to be drawn by RegionListRankingView, so the shared recycler
 * base picks that holder for every ranking item added.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.RegionListRankingItem;
import com.lc.dsq.recycler.view.RegionListRankingView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 排行榜列表适配器
 */
public class RegionListRankingAdapter extends AppRecyclerAdapter {

    public RegionListRankingAdapter(Object object) {
        super(object);
        addItemHolder(RegionListRankingItem.class, RegionListRankingView.class);
    }

}
