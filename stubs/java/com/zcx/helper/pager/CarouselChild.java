// Replacement for com.zcx.helper.pager.CarouselChild (the app's helper framework, not served by any
// registry): a banner carousel, a ViewPager of one page per item (getView) with a row of indicator
// dots (indicatorOn/indicatorOff drawables, 0 for none) and, when isPlay(), turning every 4 seconds.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselChild<T> extends Carousel implements ViewPager.OnPageChangeListener {

    private static final long PLAY_DELAY = 4000;

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final List<T> items = new ArrayList<T>();
    private final List<View> dots = new ArrayList<View>();
    private OnCarouselItemListener<T> listener;
    private boolean indicatorsMade;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public CarouselChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final T item = items.get(position);
                View view = getView(item);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            try {
                                listener.onCarouselItemClick(item);
                            } catch (Exception e) {
                                Log.e("Carousel", "click", e);
                            }
                        }
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    protected abstract View getView(T item);

    protected View indicatorLayout(LinearLayout indicators) {
        return indicators;
    }

    protected View indicator(View dot) {
        return dot;
    }

    protected int indicatorOn() {
        return 0;
    }

    protected int indicatorOff() {
        return 0;
    }

    protected boolean isPlay() {
        return false;
    }

    public void setItemList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (!indicatorsMade) {
            indicatorsMade = true;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicators.setLayoutParams(params);
            View layout = indicatorLayout(indicators);
            addView(layout, layout.getLayoutParams() != null ? layout.getLayoutParams() : params);
        }
        indicators.removeAllViews();
        dots.clear();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            dot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dot = indicator(dot);
            dots.add(dot);
            indicators.addView(dot);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        onPageSelected(0);
        removeCallbacks(play);
        if (isPlay() && items.size() > 1) {
            postDelayed(play, PLAY_DELAY);
        }
    }

    public void setOnCarouselItemListener(OnCarouselItemListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            int resource = i == position ? indicatorOn() : indicatorOff();
            if (resource != 0) {
                dots.get(i).setBackgroundResource(resource);
            } else {
                dots.get(i).setBackground(null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(play);
        if (isPlay() && items.size() > 1) {
            postDelayed(play, PLAY_DELAY);
        }
    }
}
