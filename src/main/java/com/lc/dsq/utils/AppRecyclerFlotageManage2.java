/*
 * Keeps a floating section header over a RecyclerView and changes its content as sections scroll
 * past. Callers bind one header View per item class with boundViewItem, attach with init, then
 * call handler once the adapter list is filled. handler maps every position to the nearest section
 * item at or above it. On each scroll, onScrolled finds that section for the first visible row and
 * picks the header bound to its class. It slides the header up as the next section's row reaches
 * it, and calls the subclass's onViewChange when the first visible row changes.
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

public abstract class AppRecyclerFlotageManage2 extends RecyclerView.OnScrollListener {

    /**
     * Supplies the list that handler scans and onScrolled reads, and the layout manager taken in
     * init.
     */
    private AppRecyclerAdapter appRecyclerAdapter;

    private int flotagePosition;

    private View currentTitle;

    /**
     * Lookups use getClass(), so only the exact runtime class of a list item matches; an object of
     * a subclass of a bound class is not treated as a section.
     */
    private Map<Class<? extends AppRecyclerAdapter.Item>, View> clss = new HashMap<>();
    /**
     * Filled by handler as position → last section item at or before that position; positions
     * before the first section map to null.
     */
    private Map<Integer, Object> items = new HashMap<>();

    private LinearLayoutManager linearLayoutManager;

    /**
     * Header height used to offset the header; it is refreshed from currentTitle on every scroll
     * and scroll-state change.
     */
    private int height;

    /**
     * Rows with a first-visible position below this value keep the header pushed down by its own
     * height instead of pinned.
     */
    private int skipPosition;


    public AppRecyclerFlotageManage2 init(RecyclerView recyclerView, AppRecyclerAdapter appRecyclerAdapter) {
        try {
            this.appRecyclerAdapter = appRecyclerAdapter;

            // The cast runs before the listener is attached, so if the layout manager is not a
            // LinearLayoutManager the exception is swallowed and scrolling is never tracked.
            linearLayoutManager = (LinearLayoutManager) appRecyclerAdapter.layoutManager;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.addOnScrollListener(this);
            } else {
                recyclerView.setOnScrollListener(this);
            }
        } catch (Exception e) {
        }
        return this;
    }

    public AppRecyclerFlotageManage2 skipPosition(int skipPosition) {

        this.skipPosition = skipPosition;

        return this;
    }

    public AppRecyclerFlotageManage2 boundViewItem(Class<? extends AppRecyclerAdapter.Item> cls, View view) {
        clss.put(cls, view);
        // Parks the header away from its pinned place until the first onScrolled positions it.
        view.setY(1000);
        return this;
    }

    public void handler() {
        items.clear();
        List list = appRecyclerAdapter.getList();
        Object sectionItem = null;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (clss.containsKey(object.getClass())) {
                sectionItem = object;
            }
            items.put(i, sectionItem);
        }

        try {
            // flotagePosition starts at 0, so onScrolled does not call onViewChange while row 0
            // stays first visible; this call fills the header for that starting state.
            Object object = items.get(0);
            onViewChange((AppRecyclerAdapter.Item) object, clss.get(object.getClass()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            // Before any scroll has picked a header, currentTitle is null and the exception is
            // ignored.
            height = currentTitle.getHeight();
        } catch (Exception exception) {
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int currentPosition = linearLayoutManager.findFirstVisibleItemPosition();

        int nextPosition = currentPosition + 1;


        Object next = null;
        Object current = null;

        View nextView = null;
        try {
            // At the last row nextPosition is past the end of the list, get throws, and the scroll
            // event is ignored.
            next = appRecyclerAdapter.getList().get(nextPosition);

            current = items.get(currentPosition);

            nextView = linearLayoutManager.findViewByPosition(nextPosition);
        } catch (Exception e) {
            return;
        }

        try {
            // If current is null, getClass throws before the assignment, so currentTitle keeps the
            // header from an earlier scroll; the method returns only when no header was ever
            // chosen.
            currentTitle = clss.get(current.getClass());

            height = currentTitle.getMeasuredHeight();
        } catch (Exception e) {
            if (currentTitle == null) {
                return;
            }
        }

        if (currentPosition < skipPosition) {
            moveTop(height);
        } else {
            if (clss.containsKey(next.getClass()) && nextView != null) {
                // Example: height 100 and the next section's top at 40 gives setY(-60), so the
                // header slides up as the next section arrives; once that top is past 100 the
                // header stays at 0.
                if (nextView.getTop() <= height) {
                    moveTop(-(height - nextView.getTop()));
                } else {
                    moveTop(0);
                }
            } else {
                moveTop(0);
            }

            if (flotagePosition != currentPosition) {
                try {
                    flotagePosition = currentPosition;
                    onViewChange((AppRecyclerAdapter.Item) current, currentTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void moveTop(int y) {
        try {
            currentTitle.setY(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onViewChange(AppRecyclerAdapter.Item item, View view);
}
