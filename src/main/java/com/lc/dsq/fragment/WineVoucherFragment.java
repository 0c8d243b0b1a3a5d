/*
 * Hosts four wine-voucher lists in a swipeable pager under a sliding tab strip titled my vouchers,
 * given, expired and refund/after-sale. The layout comes from layoutId. Each time
 * onActivityCreated runs it builds new child fragments and hands them, with the titles, to the tab
 * layout, which pairs the two by position, so the titles and the fragments must stay in the same
 * order.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

public class WineVoucherFragment extends BaseFragment {

    @BoundView(R.id.tabLayout)
    private SlidingTabLayout tabLayout;
    @BoundView(R.id.viewPager)
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private String[] titles = {"我的酒券", "已赠送", "已过期", "退款售后"};

    @Override
    protected int layoutId() {
        return R.layout.fragment_winevoucher;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(new WineVoucherFragment1());
        fragments.add(new WineVoucherFragment2());
        fragments.add(new WineVoucherFragment3());
        fragments.add(new WineVoucherFragment4());
        tabLayout.setViewPager(viewPager, titles,
                getActivity(),
                fragments);
    }
}
