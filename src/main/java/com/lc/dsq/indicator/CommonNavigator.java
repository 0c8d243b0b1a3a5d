/*
 * Lays out the titles an adapter supplies in equal-width cells and places the adapter's indicator
 * over the same area. The owner calls setAdapter first and then forwards the pager's
 * onPageScrolled and onPageSelected calls. Scrolling moves the indicator and blends the colours of
 * the two titles involved, and selecting a page tells each title whether it is now current.
 */
package com.lc.dsq.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip with titles of equal width and the indicator drawn over them, driven by the pager.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    /**
     * Stays -1 until setAdapter selects page 0; onLayout repositions the indicator only once a
     * page is current.
     */
    private int current = -1;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        titleViews.clear();
        // The old indicator is removed before the new one is added, so calling setAdapter again
        // does not stack indicators.
        if (indicator instanceof View) removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Width 0 with weight 1 gives each title an equal share; for example, four titles on a
            // 400 px strip get 100 px each.
            titleContainer.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            titleViews.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) indicator.onPositionDataProvide(titleViews);
        // Page 0 is selected by default, so a pager that starts on another page must call
        // onPageSelected afterwards.
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Titles get their positions only during layout, so the indicator is placed again here
        // with offset 0, under the current title.
        if (indicator != null && current >= 0) indicator.onPageScrolled(current, 0, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (position < titleViews.size() && titleViews.get(position) instanceof ColorTransitionPagerTitleView) {
            ((ColorTransitionPagerTitleView) titleViews.get(position)).onTransition(1 - positionOffset);
            if (position + 1 < titleViews.size() && titleViews.get(position + 1) instanceof ColorTransitionPagerTitleView) {
                ((ColorTransitionPagerTitleView) titleViews.get(position + 1)).onTransition(positionOffset);
            }
        }
    }

    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titleViews.size(); i++) {
            // Each title view must implement IPagerTitleView, or this cast throws.
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, titleViews.size());
            } else {
                title.onDeselected(i, titleViews.size());
            }
        }
    }
}
