/*
 * One adapter serves a mixed list, picking the holder from each item's class: GoodsItem entries
 * render with LikesView and GiftBagItem entries with GiftBagView.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.GiftBagItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GiftBagView;
import com.lc.dsq.recycler.view.LikesView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class DistributionAdapter extends AppRecyclerAdapter {

    public DistributionAdapter(Object object) {
        super(object);
        addItemHolder(GoodsItem.class, LikesView.class);
        addItemHolder(GiftBagItem.class, GiftBagView.class);
    }
}
