/*
 * Shows prebuilt views as pager pages. Each view is added to the container when the pager asks for
 * its page and removed when the pager drops it. setViews replaces the whole set and forces every
 * page to be rebuilt.
 */
package com.lc.dsq.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a shop's media pager (video first, then photos), built by the pager view. A tap on a
 * page reports its index.
 */
public class LifeCircleStorePagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();
    private OnClickLCSListener onClickLCSListener;

    /**
     * The views are copied into the adapter's own list, so later changes to the caller's list have
     * no effect; null clears all pages.
     */
    public void setViews(List<View> views) {
        this.views.clear();
        if (views != null) this.views.addAll(views);
        notifyDataSetChanged();
    }

    public void setOnClickLCSListener(OnClickLCSListener onClickLCSListener) {
        this.onClickLCSListener = onClickLCSListener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, since instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The tap listener reports the position from this instantiation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLCSListener != null) onClickLCSListener.onClickLCS(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so views
        // replaced by setViews are not kept.
        return POSITION_NONE;
    }

    public interface OnClickLCSListener {
        void onClickLCS(int current);
    }
}
