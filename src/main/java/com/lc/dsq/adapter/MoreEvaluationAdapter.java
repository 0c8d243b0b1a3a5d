/*
 * Recycler adapter that only registers MoreEvaluationListItem with MoreEvaluationView and adds no
 * other behavior.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.MoreEvaluationListItem;
import com.lc.dsq.recycler.view.MoreEvaluationView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class MoreEvaluationAdapter extends AppRecyclerAdapter {
    public MoreEvaluationAdapter(Object obj) {
        super(obj);
        addItemHolder(MoreEvaluationListItem.class,MoreEvaluationView.class);
    }
}
