/*
 * Recycler adapter with one row type: each SnowBearPlaceItem is drawn by SnowBearPlaceView, and
 * the constructor argument is passed to the base class.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.SnowBearPlaceItem;
import com.lc.dsq.recycler.view.SnowBearPlaceView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class SnowBearPlaceAdapter extends AppRecyclerAdapter {

    public SnowBearPlaceAdapter(Object object) {
        super(object);
        addItemHolder(SnowBearPlaceItem.class, SnowBearPlaceView.class);
    }
}
