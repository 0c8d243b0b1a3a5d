/*
 * Feeds a ViewPager from the caller's list of share-record fragments. Page n returns the nth
 * fragment, and the page count is the list size.
 */
package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.ExperienceCouponRecordFragement;

import java.util.List;

/**
 * Pages of the share record list; the screen names the tabs.
 */
public class ExperienceCouponRecordViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so getCount reflects later changes made to this list.
     */
    private final List<ExperienceCouponRecordFragement> fragments;

    public ExperienceCouponRecordViewPagerAdapter(FragmentManager fm, List<ExperienceCouponRecordFragement> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public ExperienceCouponRecordFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
