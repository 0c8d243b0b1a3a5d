/*
 * Lists product reviews with GoodsEvaluateView and keeps a listener that takes a
 * GoodsEvaluateItem.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.GoodsEvaluateItem;
import com.lc.dsq.recycler.view.GoodsEvaluateView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class GoodsEvaluateAdapter extends AppRecyclerAdapter {
    /**
     * Being static, the setter on any instance replaces the one listener shared by all instances,
     * and that listener stays referenced until it is replaced.
     */
    public static OnEvaluateListerner onEvaluateListerner;
    public GoodsEvaluateAdapter(Context context) {
        super(context);
        addItemHolder(GoodsEvaluateItem.class,GoodsEvaluateView.class);
    }

    public void setOnEvaluateListerner(OnEvaluateListerner onEvaluateListerner) {
        this.onEvaluateListerner = onEvaluateListerner;
    }

    public interface OnEvaluateListerner{
        void onEvaluate(GoodsEvaluateItem item);
    }
}
