/*
 * Hosts a nested vertical RecyclerView of shops inside one home-list row, filled from the item's
 * list.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeFindShopItemAdapter;
import com.lc.dsq.recycler.item.FindShopItme;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class FindShopView extends AppRecyclerAdapter.ViewHolder<FindShopItme> {

    @BoundView(R.id.home_findshop_recycler_view)
    private RecyclerView recyclerView;

    public FindShopView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);

    }

    @Override
    public void load(int position, FindShopItme itme) {
        // Each bind creates a fresh layout manager and a new HomeFindShopItemAdapter holding
        // itme.list. As a result, the nested list keeps no adapter or layout state from the item
        // it showed before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        HomeFindShopItemAdapter adapter = new HomeFindShopItemAdapter(context);
        adapter.setList(itme.list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_findshop;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
