/*
 * Maps GoodsItem entries to GoodsView holders. All layout and binding for these goods live in that
 * view class.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GoodsView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 便宜特卖Adapter
 */
public class SalePriceAdapter extends AppRecyclerAdapter {

    public SalePriceAdapter(Context context) {
        super(context);
        addItemHolder(GoodsItem.class, GoodsView.class);
    }

}
