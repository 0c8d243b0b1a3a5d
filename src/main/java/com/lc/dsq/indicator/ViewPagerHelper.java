/*
 * Registers a page-change listener on the pager that relays its scroll and selection events to the
 * indicator.
 */
package com.lc.dsq.indicator;

import android.support.v4.view.ViewPager;

/**
 * Ties a tab strip to a pager so it follows the pages.
 */
public class ViewPagerHelper {

    /**
     * Adds a listener rather than replacing one, so binding the same pair twice relays each event
     * twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // Scroll-state changes are not relayed.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
