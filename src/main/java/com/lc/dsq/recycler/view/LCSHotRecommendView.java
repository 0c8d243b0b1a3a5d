/*
 * Holder for a hot-recommend row that only supplies its layout, item_lcs_hot_recommend.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSHotRecommendItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LCSHotRecommendView extends AppRecyclerAdapter.ViewHolder<LCSHotRecommendItem>{

    public LCSHotRecommendView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    /**
     * load is empty, so every row shows the layout as inflated, whatever the item holds.
     */
    @Override
    public void load(int position, LCSHotRecommendItem item) {

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_hot_recommend;
    }
}
