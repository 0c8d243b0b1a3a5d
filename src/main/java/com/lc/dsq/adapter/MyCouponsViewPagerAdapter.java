package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.MyCouponsFragement;

import java.util.List;

/**
 * Pages of the coupon list, one fragment per coupon state; the screen names the tabs.
 */
public class MyCouponsViewPagerAdapter extends FragmentPagerAdapter {

    private final List<MyCouponsFragement> fragments;

    public MyCouponsViewPagerAdapter(FragmentManager fm, List<MyCouponsFragement> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public MyCouponsFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
