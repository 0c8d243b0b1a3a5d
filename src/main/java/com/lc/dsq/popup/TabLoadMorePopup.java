/*
 * Popup that lays out TabLoadMoreAdapter's items in a four-column grid inside the
 * popup_tab_loadmore layout.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.TabLoadMoreAdapter;
import com.zcx.helper.bound.BoundView;

public class TabLoadMorePopup extends BasePopup {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;

    public TabLoadMorePopup(Context context, int defValue) {
        super(context, R.layout.popup_tab_loadmore);
        // Gives the popup a non-null but empty background drawable.
        setBackgroundDrawable(new BitmapDrawable());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new TabLoadMoreAdapter());
    }

}
