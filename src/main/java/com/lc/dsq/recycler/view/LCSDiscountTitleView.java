/*
 * Shows a discount section title supplied entirely by its layout. load binds nothing, so the item
 * never changes what is shown.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSDiscountTitleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LCSDiscountTitleView extends AppRecyclerAdapter.ViewHolder<LCSDiscountTitleItem> {

    public LCSDiscountTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_discount_title;
    }

    /**
     * With no bound data, a recycled holder needs no reset.
     */
    @Override
    public void load(int position, LCSDiscountTitleItem item) {

    }
}
