package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.MyTeamV2Fragement;

import java.util.List;

/**
 * Pages of the team list, one fragment per level; the screen names the tabs.
 */
public class MyTeamV2ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<MyTeamV2Fragement> fragments;

    public MyTeamV2ViewPagerAdapter(FragmentManager fm, List<MyTeamV2Fragement> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public MyTeamV2Fragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
