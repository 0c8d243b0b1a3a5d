/*
 * Renders hot-sale sections, each a title above a nested horizontal RecyclerView of goods. Each
 * section's horizontal scroll position is kept in its item, so a recycled row returns to where the
 * user left it. The holder creates its inner adapter and layout manager once, at construction.
 * load then swaps in the section's goods, attaches a scroll listener that copies the first visible
 * child's position and left edge into the item, and scrolls back to the saved values. Tapping a
 * section opens the category screen with the whole item as a serializable extra.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HotSaleClassilyActivity;
import com.lc.dsq.activity.HotSaleGoodAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotSaleAdapter extends AppRecyclerAdapter {

    public HotSaleAdapter(Context context) {
        super(context);
        addItemHolder(HotSaleItem.class, HotSaleView.class);
    }

    public static class HotSaleView extends AppRecyclerAdapter.ViewHolder<HotSaleItem> {

        @BoundView(R.id.hot_sale_title)
        private TextView title;
        @BoundView(R.id.hot_sale_recycler_view)
        private RecyclerView recyclerView;

        private HotSaleGoodAdapter hotSaleGoodAdapter;
        private LinearLayoutManager linearLayoutManager;

        public HotSaleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // This runs once per holder, so the same inner adapter and layout manager serve every
            // section later bound to this view. The cast requires horizontalLayoutManager to
            // return a LinearLayoutManager.
            try {
                recyclerView.setAdapter(hotSaleGoodAdapter = new HotSaleGoodAdapter(context));
                recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) hotSaleGoodAdapter.horizontalLayoutManager(context));
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_sale;
        }

        @Override
        public void load(int position, final HotSaleItem hotSaleItem) {
            title.setText(hotSaleItem.title);
            // The raw List cast passes the GoodItem list to setList without a generic type check.
            hotSaleGoodAdapter.setList((List) hotSaleItem.list);
            // 记录横向列表的滚动位置，复用时恢复
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        synchronizationData(hotSaleItem);
                    }
                });
            } else {
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        synchronizationData(hotSaleItem);
                    }
                });
            }
            // This runs after the list is swapped in, so the position refers to the new goods. A
            // fresh item has both values at 0, which puts the first entry flush left.
            linearLayoutManager.scrollToPositionWithOffset(hotSaleItem.lastPosition, hotSaleItem.lastOffset);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is serialized into the intent, so the opened screen receives a copy
                    // of the title, id, goods list and saved scroll values.
                    context.startActivity(new Intent(context, HotSaleClassilyActivity.class).putExtra("HotSaleItem", hotSaleItem));
                }
            });
        }

        /**
         * In this horizontal layout, child 0 is the leftmost attached view. Its adapter position
         * and left coordinate are exactly what scrollToPositionWithOffset needs later. For
         * example, position 3 drawn at left -40 (partly scrolled off) stores 3 and -40. If no
         * child is attached, the exception is caught and the previously saved values stay.
         */
        public synchronized void synchronizationData(HotSaleItem hotSaleItem) {
            try {
                View v = linearLayoutManager.getChildAt(0);
                hotSaleItem.lastPosition = linearLayoutManager.getPosition(v);
                hotSaleItem.lastOffset = v.getLeft();
            } catch (Exception e) {
            }
        }
    }

    public static class HotSaleItem extends AppRecyclerAdapter.Item implements Serializable {
        /**
         * lastPosition and lastOffset belong to each section, not to the holder, so several
         * sections sharing one recycled view each keep their own scroll state.
         */
        public int lastPosition;
        public int lastOffset;
        public List<GoodItem> list = new ArrayList<>();
        public String title;
        public String id;
    }
}
