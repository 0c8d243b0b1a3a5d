/*
 * Shows WinResultCodeItem rows through WinResultCodeView, the only item and holder pair the
 * constructor registers on the given Context.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.WinResultCodeItem;
import com.lc.dsq.recycler.view.WinResultCodeView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class WinResultCodeAdapter extends AppRecyclerAdapter {
    public WinResultCodeAdapter(Context context) {
        super(context);
        addItemHolder(WinResultCodeItem.class, WinResultCodeView.class);
    }
}
