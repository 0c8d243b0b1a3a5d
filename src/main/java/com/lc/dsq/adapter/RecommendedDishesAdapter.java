/*
 * Lists recommended dishes by pairing RecommendedDishesGetItem with RecommendedDishesView, and
 * holds an optional callback that receives a dish id. The callback stays null until
 * setOnItemClickCallBack is called, so any code that invokes onItemIcon must check it first.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.RecommendedDishesGetItem;
import com.lc.dsq.recycler.view.RecommendedDishesView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RecommendedDishesAdapter extends AppRecyclerAdapter {
    public interface OnItemClickCallBack {
        void onItemIcon(String id);
    }

    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public RecommendedDishesAdapter(Object object) {
        super(object);
        addItemHolder(RecommendedDishesGetItem.class, RecommendedDishesView.class);
    }


}
