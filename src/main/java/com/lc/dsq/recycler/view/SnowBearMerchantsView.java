/*
 * Binds the featured-merchants section: a "more" layout that reports taps through the activity
 * adapter's onClickMoreMerchants callback, and a three-column vertical grid filled with item.list
 * by a new SnowBearBeerAdapter. The constructor requires the context to be a SnowBearBeerActivity
 * because it casts it without checking.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearMerchantsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 特色商家
 */
public class SnowBearMerchantsView extends AppRecyclerAdapter.ViewHolder<SnowBearMerchantsItem>{

    @BoundView(R.id.ll_more)
    private LinearLayout ll_more;
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;

    private SnowBearBeerActivity activity;
    private SnowBearBeerAdapter adapter;

    public SnowBearMerchantsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        activity = (SnowBearBeerActivity) context;
    }

    @Override
    public void load(final int position, final SnowBearMerchantsItem item) {
        ll_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(activity.adapter.onItemClickCallBack != null){
                    activity.adapter.onItemClickCallBack.onClickMoreMerchants(position , item);
                }
            }
        });

        // With three columns, a list of seven merchants is laid out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context , 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);

        // The layout manager, adapter and list are all rebuilt on every load, so a recycled holder
        // shows only the current item's merchants.
        adapter = new SnowBearBeerAdapter(context);
        recyclerview.setAdapter(adapter);
        // The recycle listener has an empty body, so nothing happens when nested rows are
        // recycled.
        recyclerview.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });

        adapter.setList((List) item.list);
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_merchants;
    }
}
