/*
 * Shows WinResultItem rows through WinResultView; the constructor passes its object argument
 * straight to the base adapter.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.WinResultItem;
import com.lc.dsq.recycler.view.WinResultView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class WinResultAdapter extends AppRecyclerAdapter {
    public WinResultAdapter(Object object) {
        super(object);
        addItemHolder(WinResultItem.class, WinResultView.class);
    }
}
