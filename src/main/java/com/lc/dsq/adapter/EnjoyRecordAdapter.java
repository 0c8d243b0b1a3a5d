/*
 * Binds EnjoyRecordItem rows to EnjoyRecordView holders, with no state of its own.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.EnjoyRecordItem;
import com.lc.dsq.recycler.view.EnjoyRecordView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EnjoyRecordAdapter extends AppRecyclerAdapter {

    public EnjoyRecordAdapter(Context context) {
        super(context);
        addItemHolder(EnjoyRecordItem.class, EnjoyRecordView.class);
    }
}
