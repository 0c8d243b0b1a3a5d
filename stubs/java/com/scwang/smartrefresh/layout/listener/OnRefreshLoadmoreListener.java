package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Replacement for SmartRefreshLayout 1.x's OnRefreshLoadmoreListener (com.scwang.smartrefresh, not
 * served by any registry): also called when a pull up at the end is released far enough.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshLayout);
}
