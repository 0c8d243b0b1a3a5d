/*
 * Binds EnjoyRecordDetailItem rows to EnjoyRecordDetailView holders, and the adapter itself holds
 * no state.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.EnjoyRecordDetailItem;
import com.lc.dsq.recycler.view.EnjoyRecordDetailView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EnjoyRecordDetailAdapter extends AppRecyclerAdapter {

    public EnjoyRecordDetailAdapter(Context context) {
        super(context);
        addItemHolder(EnjoyRecordDetailItem.class, EnjoyRecordDetailView.class);
    }
}
