/*
 * Registers HelpBargainingItem to be drawn by HelpBargainingView, so the adapter shows only that
 * item kind.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.HelpBargainingItem;
import com.lc.dsq.recycler.view.HelpBargainingView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 帮砍adapter
 */

public class HelpBargainingAdapter extends AppRecyclerAdapter {
    public HelpBargainingAdapter(Object object) {
        super(object);
        addItemHolder(HelpBargainingItem.class, HelpBargainingView.class);
    }
}
