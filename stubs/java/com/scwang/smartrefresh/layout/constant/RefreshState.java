package com.scwang.smartrefresh.layout.constant;

/**
 * Replacement for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh, not served by any
 * registry): the states of a pull. The replacement has no second floor, so it never enters
 * ReleaseToTwoLevel.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, ReleaseToTwoLevel, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
