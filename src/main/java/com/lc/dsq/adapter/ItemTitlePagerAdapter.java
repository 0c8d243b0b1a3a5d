/*
 * Serves caller-supplied fragments to a ViewPager and labels each page with the title at the same
 * index.
 */
package com.lc.dsq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zcx.helper.fragment.AppV4Fragment;

import java.util.List;

/**
 * Pages of a good's detail screen with their titles (goods, details, evaluations).
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<AppV4Fragment> fragments;
    /**
     * Must have at least as many entries as there are fragments, because getPageTitle indexes it
     * by page position.
     */
    private final String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<AppV4Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
