package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Replacement for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh, not served by
 * any registry): called when a pull down is released far enough.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
