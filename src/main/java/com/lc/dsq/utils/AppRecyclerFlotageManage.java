/*
 * Keeps a floating section header above a RecyclerView. Callers bind a header view to each item
 * class that starts a section. handler() records, for every list position, the nearest section
 * item at or before it. As the list scrolls, onScrolled picks the header for the first visible row
 * and sets its Y, so an incoming section header pushes the current one up. Subclasses fill the
 * header in onViewChange. Call init and boundViewItem first, then handler again whenever the list
 * data changes.
 */
package com.lc.dsq.utils;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppRecyclerFlotageManage extends RecyclerView.OnScrollListener {

    /**
     * Positions before this index keep the header moved down to y = height.
     */
    private int skipPosition;
    private int flotagePosition;
    private View currentTitle;
    private int height;
    private LinearLayoutManager linearLayoutManager;
    private AppRecyclerAdapter appRecyclerAdapter;

    private Map<Class<? extends AppRecyclerAdapter.Item>, View> viewByItemClass = new HashMap<>();
    /**
     * Position to section item; positions before the first bound item map to null.
     */
    private Map<Integer, Object> items = new HashMap<>();

    public AppRecyclerFlotageManage init(RecyclerView recyclerView, AppRecyclerAdapter adapter) {
        try {
            this.appRecyclerAdapter = adapter;
            // The adapter's layout manager must be a LinearLayoutManager; if the cast fails, the
            // exception is swallowed before the listener is registered.
            this.linearLayoutManager = (LinearLayoutManager) adapter.layoutManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.addOnScrollListener(this);
            } else {
                recyclerView.setOnScrollListener(this);
            }
        } catch (Exception e) {
        }
        return this;
    }

    public AppRecyclerFlotageManage skipPosition(int position) {
        this.skipPosition = position;
        return this;
    }

    /**
     * 根据类型绑定悬浮视图
     */
    public AppRecyclerFlotageManage boundViewItem(Class<? extends AppRecyclerAdapter.Item> aclass, View view) {
        viewByItemClass.put(aclass, view);
        // Moves each bound header to y = 1000 until scrolling places it.
        view.setY(1000);
        return this;
    }

    /**
     * 处理
     */
    public void handler() {
        items.clear();
        List list = appRecyclerAdapter.getList();
        Object sectionItem = null;
        // For the list [A, b, c, A2, d] where only A and A2 have bound classes, positions 0 to 2
        // map to A and positions 3 and 4 map to A2.
        for (int pos = 0; pos < list.size(); pos++) {
            Object item = list.get(pos);
            if (viewByItemClass.containsKey(item.getClass())) {
                sectionItem = item;
            }
            items.put(pos, sectionItem);
        }
        try {
            // Shows the header for position 0 at once; if that position has no section, getClass
            // throws and the exception is ignored.
            Object item = items.get(0);
            onViewChange((AppRecyclerAdapter.Item) item, viewByItemClass.get(item.getClass()));
        } catch (Exception e) {
        }
    }

    /**
     * 状态改变
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            // Refreshes the height when the scroll state changes; this is skipped while no header
            // has been chosen yet.
            height = currentTitle.getHeight();
        } catch (Exception e) {
        }
    }

    /**
     * 滚动时
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int next = (start + 1);
        Object nextItem;
        Object item;
        // If the first visible row has no next row, get throws and the header is moved to -height.
        try {
            nextItem = appRecyclerAdapter.getList().get(next);
            item = items.get(start);
        } catch (Exception e) {
            moveTop(0 - height);
            return;
        }
        View nextView = linearLayoutManager.findViewByPosition(next);
        try {
            // A null section item makes getClass throw; the method returns only if no header was
            // ever chosen, otherwise it keeps the previous header.
            currentTitle = viewByItemClass.get(item.getClass());
            height = currentTitle.getMeasuredHeight();
        } catch (Exception e) {
            if (null == currentTitle) {
                return;
            }
        }
        if (start < skipPosition) {
            moveTop(height);
            return;
        }
        if (viewByItemClass.containsKey(nextItem.getClass()) && nextView != null) {
            // Push effect: with height 50 and the next section header's top at 30, the header
            // moves to -20; once that top exceeds 50, it rests at 0.
            if (nextView.getTop() <= height) {
                moveTop(-(height - nextView.getTop()));
            } else {
                moveTop(0);
            }
        } else {
            moveTop(0);
        }

        // onViewChange runs only when the first visible position changes, not on every scrolled
        // pixel.
        if (flotagePosition != start) {
            try {
                flotagePosition = start;
                onViewChange((AppRecyclerAdapter.Item) item, currentTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移动Top值
     *
     * @param h 新的Y坐标
     */
    private void moveTop(int h) {
        try {
            currentTitle.setY(h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called with the section item and its bound header view, so the subclass can fill the header
     * with that section's data.
     */
    protected abstract void onViewChange(AppRecyclerAdapter.Item item, View view);

}
