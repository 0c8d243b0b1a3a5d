package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Replacement for SmartRefreshLayout 1.x's SimpleMultiPurposeListener (com.scwang.smartrefresh, not
 * served by any registry): told each change of the pull state; subclasses override what they need.
 */
public class SimpleMultiPurposeListener {

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
