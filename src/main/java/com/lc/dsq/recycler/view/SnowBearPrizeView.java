/*
 * Renders a prize section whose row holds a three-column grid of nested items plus a "prize way"
 * image button. The constructor keeps the hosting SnowBearBeerActivity. A tap on the button is
 * forwarded to that activity's adapter callback with the row's position and item, so the parent
 * screen decides what happens.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearPrizeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class SnowBearPrizeView extends AppRecyclerAdapter.ViewHolder<SnowBearPrizeItem> {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;

    @BoundView(isClick = true,value = R.id.iv_prize_way)
    private ImageView iv_prize_way;

    private SnowBearBeerAdapter adapter;

    /**
     * Set from the constructor's Context, which must be a SnowBearBeerActivity or the cast throws
     * ClassCastException.
     */
    private SnowBearBeerActivity activity;
    public SnowBearPrizeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        activity = (SnowBearBeerActivity) context;

    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_prize;
    }

    @Override
    public void load(final int position, final SnowBearPrizeItem item) {
        iv_prize_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, so when none is registered the tap is ignored.
                if (activity.adapter.onItemClickCallBack != null){
                    activity.adapter.onItemClickCallBack.onClickPrizeWay(position,item);
                }
            }
        });
        // A new grid manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous item's inner list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(adapter = new SnowBearBeerAdapter(context));
        recyclerview.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

            }
        });
        // item.list goes through a raw List cast so its elements can be handed to the inner
        // adapter's setList.
        adapter.setList((List) item.list);

    }
}
