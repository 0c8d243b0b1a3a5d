/*
 * Lists goods for a shop category. The constructor registers GoodsItem and GoodItem with their
 * shared holders, so rows of either kind can be mixed in one BaseArrayList.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.view.GoodView;
import com.lc.dsq.recycler.view.GoodsView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopClassilyGoodAdapter extends AppRecyclerAdapter<BaseArrayList> {

    public ShopClassilyGoodAdapter(Context context) {
        super(context);

        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(GoodItem.class, GoodView.class);
    }
}
