/*
 * Serves a fixed list of sale fragments to a pager, paired by index with a list of session head
 * items. The page count comes from the fragment list alone. The head list therefore needs at least
 * as many entries for getSalesHeadItem to answer for every page.
 */
package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.SalesFragement;
import com.lc.dsq.recycler.item.SalesHeadItem;

import java.util.List;

public class SalesViewPagerAdapter extends FragmentPagerAdapter {
    private final List<SalesFragement> fragments;
    private final List<SalesHeadItem> list;

    public SalesViewPagerAdapter(FragmentManager fm, List<SalesFragement> fragments, List<SalesHeadItem> list) {
        super(fm);
        this.fragments = fragments;
        this.list = list;
    }

    @Override
    public SalesFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<SalesHeadItem> getList() {
        return list;
    }

    /**
     * An index beyond the head list throws IndexOutOfBoundsException.
     */
    public SalesHeadItem getSalesHeadItem(int index) {
        return list.get(index);
    }
}
