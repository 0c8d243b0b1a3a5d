/*
 * Lists CokeMoreItem rows, each drawn by CokeMoreView.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.CokeMoreItem;
import com.lc.dsq.recycler.view.CokeMoreView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CokeMoreAdapter extends AppRecyclerAdapter {

    public CokeMoreAdapter(Object context) {
        super(context);
        addItemHolder(CokeMoreItem.class, CokeMoreView.class);
    }
}
