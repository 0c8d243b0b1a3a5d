/*
 * Pages flash-sale fragments in the points mall alongside a parallel list of SalesHeadItem
 * headers. The page count comes from fragments alone, so getSalesHeadItem(position) relies on list
 * having an entry at the same index for every fragment.
 */
package com.lc.dsq.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.dsq.fragment.ISFlashSaleFragement;
import com.lc.dsq.recycler.item.SalesHeadItem;

import java.util.List;

// 积分商城---闪购
public class IntegralFlashSaleViewPagerAdapter extends FragmentPagerAdapter {
    private final List<ISFlashSaleFragement> fragments;
    private final List<SalesHeadItem> list;

    public IntegralFlashSaleViewPagerAdapter(FragmentManager fm, List<ISFlashSaleFragement> fragments, List<SalesHeadItem> list) {
        super(fm);
        this.fragments = fragments;
        this.list = list;
    }

    @Override
    public ISFlashSaleFragement getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<SalesHeadItem> getList() {
        return list;
    }

    public SalesHeadItem getSalesHeadItem(int position) {
        return list.get(position);
    }
}
