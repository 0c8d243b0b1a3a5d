package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Replacement for RollViewPager's LoopPagerAdapter (com.jude.rollviewpager, not served by any
 * registry): pages repeat without end, so paging on from the last real page shows the first.
 * Subclasses make a real page's view in getView and give the number of real pages.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    protected abstract int getRealCount();

    /** The number of real pages. */
    public int getPageCount() {
        return getRealCount();
    }

    /** Pager position of the first real page, near the middle so both directions can page on. */
    public int getStartPosition() {
        int real = getRealCount();
        return real <= 1 ? 0 : Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % real;
    }

    /** The real page shown at a pager position. */
    public int toRealPosition(int position) {
        int real = getRealCount();
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, toRealPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewPager.onDataChanged();
    }
}
