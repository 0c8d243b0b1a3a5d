/*
 * Row holder that only inflates the fixed set-meal title layout. load binds no data, so the layout
 * alone supplies the content.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSSetMealTitleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LCSetMealTitleView extends AppRecyclerAdapter.ViewHolder<LCSSetMealTitleItem> {

    public LCSetMealTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_set_meal_title;
    }

    @Override
    public void load(int position, LCSSetMealTitleItem data) {

    }

}
