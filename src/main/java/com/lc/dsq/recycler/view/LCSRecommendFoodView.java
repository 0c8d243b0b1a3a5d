/*
 * Binds a row that holds a horizontal list of recommended dishes, plus a "more" link that opens
 * RecommendedDishesActivity with the item's shop_id.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.RecommendedDishesActivity;
import com.lc.dsq.adapter.LCSRecommendAdapter;
import com.lc.dsq.recycler.item.LCSRecommendFoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSRecommendFoodView extends AppRecyclerAdapter.ViewHolder<LCSRecommendFoodItem> {

    @BoundView(R.id.recommend_recycler)
    private RecyclerView recommend_recycler;
    @BoundView(value = R.id.recommend_more, isClick = true)
    private TextView recommend_more;
    private LCSRecommendAdapter recommendAdapter;

    public LCSRecommendFoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_recommend_food;
    }

    @Override
    public void load(int position, LCSRecommendFoodItem item) {
        // Each bind builds a new layout manager and adapter, so no scroll or list state from an
        // earlier bind carries over.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend_recycler.setLayoutManager(manager);
        recommend_recycler.setAdapter(recommendAdapter = new LCSRecommendAdapter(context));
        // A null recommendItems leaves the new adapter with nothing set.
        if (item.recommendItems != null) {
            recommendAdapter.setList(item.recommendItems);
        }

        // The listener is replaced on each bind, so the link always passes the shop_id of the item
        // now shown.
        recommend_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RecommendedDishesActivity.class).putExtra("shop_id", item.shop_id));
            }
        });

    }



}
