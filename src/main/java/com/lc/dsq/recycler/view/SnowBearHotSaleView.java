/*
 * Binds the hot-sale section: a "more" layout whose tap is reported through the activity adapter's
 * onClickStore callback, and a nested vertical list that shows item.list through a new
 * SnowBearBeerAdapter. The click goes to activity.adapter, not to the nested adapter held in the
 * field.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearHotSaleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 热销/促销
 */
public class SnowBearHotSaleView extends AppRecyclerAdapter.ViewHolder<SnowBearHotSaleItem>{

    @BoundView(R.id.ll_more)
    private LinearLayout ll_more;
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;

    private SnowBearBeerActivity activity;
    /**
     * Nested adapter, replaced on every load and separate from the outer adapter given to the
     * constructor.
     */
    private SnowBearBeerAdapter adapter;

    public SnowBearHotSaleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        activity = (SnowBearBeerActivity) context;
    }

    @Override
    public void load(final int position, final SnowBearHotSaleItem item) {
        ll_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(activity.adapter.onItemClickCallBack != null){
                    activity.adapter.onItemClickCallBack.onClickStore(position , item);
                }
            }
        });

        // A new adapter for each bind means a recycled holder never shows the previous item's
        // list.
        adapter = new SnowBearBeerAdapter(context);
        recyclerview.setAdapter(adapter);
        // verticalLayoutManager comes from the nested adapter and is cast to LinearLayoutManager.
        recyclerview.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(context));
        recyclerview.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });

        // The raw List cast lets item.list be passed to setList whatever its declared element
        // type.
        adapter.setList((List) item.list);
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_hot_sale;
    }
}
