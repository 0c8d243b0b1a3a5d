/*
 * Binds the offline-prizes section as a three-column vertical grid whose cells come from item.list
 * through a nested SnowBearBeerAdapter created on each load.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearOfflinePrizesItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 线下商家抽奖
 */
public class SnowBearOfflinePrizesView extends AppRecyclerAdapter.ViewHolder<SnowBearOfflinePrizesItem>{

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;

    private Context context;
    private SnowBearBeerAdapter adapter;

    public SnowBearOfflinePrizesView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        // Kept in a field so that load can build the grid layout manager.
        this.context = context;
    }

    @Override
    public void load(final int position, final SnowBearOfflinePrizesItem item) {
        // The false argument keeps the grid in normal order rather than reversed.
        recyclerview.setLayoutManager(new GridLayoutManager(context , 3 , GridLayoutManager.VERTICAL , false));
        adapter = new SnowBearBeerAdapter(context);
        recyclerview.setAdapter(adapter);

        // Called after setAdapter so the grid's adapter receives the list to show.
        adapter.setList((List) item.list);
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_offline_prizes;
    }
}
