/*
 * Hands every vertical scroll to the enclosing container by reporting that the list cannot scroll
 * vertically; all else is plain LinearLayoutManager behaviour.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 自身不纵向滚动的 LinearLayoutManager，由外层滚动容器负责滚动
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Private and never set true here, so canScrollVertically always returns false.
     */
    private boolean isScrollEnabled = false;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
