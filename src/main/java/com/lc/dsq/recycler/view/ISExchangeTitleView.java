/*
 * Shows a fixed title row for the points exchange section; load sets nothing, since the layout
 * itself holds all the content.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.ISExchangeTitleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ISExchangeTitleView extends AppRecyclerAdapter.ViewHolder<ISExchangeTitleItem> {

    public ISExchangeTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_exchange_title;
    }

    @Override
    public void load(int position, ISExchangeTitleItem item) {
        
    }
}
