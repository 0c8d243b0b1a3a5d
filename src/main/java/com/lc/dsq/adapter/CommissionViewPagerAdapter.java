/*
 * Feeds a ViewPager from a list of commission fragments handed in by the caller. The page index
 * picks the fragment at that index, and the list size is the page count.
 */
package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.CommissionFragement;

import java.util.List;

/**
 * Pages of the commission list, one fragment per kind; the screen names the tabs.
 */
public class CommissionViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself, not a copy, so the page count follows this list's size.
     */
    private final List<CommissionFragement> fragments;

    public CommissionViewPagerAdapter(FragmentManager fm, List<CommissionFragement> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CommissionFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
