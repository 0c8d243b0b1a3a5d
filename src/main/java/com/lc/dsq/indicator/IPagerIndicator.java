package com.lc.dsq.indicator;

import android.view.View;

import java.util.List;

/**
 * The mark under the current title of the tab strip; it follows the pager as it scrolls.
 */
public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
