/*
 * Registers GoodsItem to be drawn by GroupRebateView, so the adapter shows only that item kind.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GroupRebateView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class GroupRebateAdapter extends AppRecyclerAdapter {
    public GroupRebateAdapter(Object object) {
        super(object);
        addItemHolder(GoodsItem.class, GroupRebateView.class);
    }
}
