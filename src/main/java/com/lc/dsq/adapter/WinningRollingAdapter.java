/*
 * Registers WinningRollingListItem rows rendered by ItemView on the given Context, which the
 * adapter also keeps in mContext.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.WinningRollingListItem;
import com.lc.dsq.recycler.view.ItemView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 滚动的中奖名单
 */
public class WinningRollingAdapter extends AppRecyclerAdapter {

    private Context mContext;

    public WinningRollingAdapter(Context context) {
        super(context);
        mContext = context;
        addItemHolder(WinningRollingListItem.class, ItemView.class);
    }

}
