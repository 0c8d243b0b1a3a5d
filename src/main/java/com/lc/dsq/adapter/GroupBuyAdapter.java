/*
 * Registers GoodsItem to be drawn by GroupBuyView, so the adapter shows only that item kind.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GroupBuyView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class GroupBuyAdapter extends AppRecyclerAdapter {
    public GroupBuyAdapter(Object object) {
        super(object);
        addItemHolder(GoodsItem.class, GroupBuyView.class);
    }
}
