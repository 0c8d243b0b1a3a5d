package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.MyTeamsFragement;

import java.util.List;

/**
 * Pages of the team list, one fragment per level; the screen names the tabs.
 */
public class MyTeamsViewPagerAdapter extends FragmentPagerAdapter {

    private final List<MyTeamsFragement> fragments;

    public MyTeamsViewPagerAdapter(FragmentManager fm, List<MyTeamsFragement> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public MyTeamsFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
