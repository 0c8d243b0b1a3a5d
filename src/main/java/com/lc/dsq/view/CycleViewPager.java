/*
 * setData turns the items into a page list with twin pages at both ends, builds one dot per item
 * and gives the pages to the inner ViewPager's adapter. onPageSelected maps each page to its real
 * position and dot, and once a drag or animated move settles, onPageScrollStateChanged jumps
 * without animation from a twin to the matching real page. A Runnable on the view's Handler moves
 * one page forward every delay ms and reposts itself; setWheel, attach and detach start or stop
 * it. Subclasses choose each item's picture address and tap action.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.models.BaseAdModel;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless picture carousel with dots. Pages are padded with a copy of the last item in front and
 * of the first at the end, so swiping past either end lands on the twin and jumps to the real page.
 * It turns by itself every delay ms unless a finger holds it. A tap opens the item's link by its
 * skip_type (see DsqAdapterUtil.onClickBanner), unless a listener is given.
 */
public class CycleViewPager<T> extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Index 0 copies the last item, 1..n are the items, and n+1 copies the first.
     */
    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler();
    private List<T> infos;
    private ImageCycleViewListener<T> listener;
    private ImageView[] indicators;
    private int indicatorSelected, indicatorUnselected;
    /**
     * currentPosition indexes views and is kept in 1..n; the dot shown is currentPosition - 1.
     */
    private int delay = 4000, currentPosition = 1;
    /**
     * isScrolling is true while a finger drags, which makes the timer skip its turn.
     */
    private boolean isWheel = true, isScrolling = false;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With one item views still holds three pages, so the size check passes and the pager
            // turns to a twin of the same picture.
            if (isWheel && !isScrolling && views.size() > 1) {
                viewPager.setCurrentItem(currentPosition + 1, true);
            }
            // Removing before reposting leaves one pending copy even if setWheel also posted the
            // task.
            handler.removeCallbacks(this);
            if (isWheel) handler.postDelayed(this, delay);
        }
    };

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, params);
    }

    /**
     * Call before setData: setIndicator reads these ids on every page change, and an unset id is
     * 0, which leaves the dots without a background.
     */
    public void setIndicators(int selected, int unselected) {
        indicatorSelected = selected;
        indicatorUnselected = unselected;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(runnable);
        if (isWheel) handler.postDelayed(runnable, delay);
    }

    public void setData(List<T> list, ImageCycleViewListener<T> listener) {
        // Empty or null input hides the carousel and leaves the earlier pages and timer as they
        // were.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.infos = list;
        this.listener = listener;
        views.clear();
        // Example: items [A, B, C] give pages [C, A, B, C, A].
        views.add(getItemView(list.size() - 1));
        for (int i = 0; i < list.size(); i++) {
            views.add(getItemView(i));
        }
        views.add(getItemView(0));
        indicatorLayout.removeAllViews();
        indicators = new ImageView[list.size()];
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2 * margin, 2 * margin);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(indicators[i], params);
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        // Removing first keeps a repeated setData from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentPosition = 1;
        viewPager.setCurrentItem(1, false);
        setIndicator(0);
        setWheel(isWheel);
    }

    private View getItemView(final int index) {
        // index is the item's position in infos, so a twin page reports the same position as the
        // page it copies.
        final T info = infos.get(index);
        View view = getItemView(info);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener passed to setData takes the tap; otherwise the subclass's onItemClick
                // handles it.
                if (listener != null) {
                    listener.onImageClick(info, index, v);
                } else {
                    onItemClick(info);
                }
            }
        });
        return view;
    }

    /**
     * The page of one item: its picture.
     */
    protected View getItemView(T info) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(getPicUrl(info), imageView);
        return imageView;
    }

    protected String getPicUrl(T info) {
        // Items that are not BaseAdModel fall back to String.valueOf, so a list of strings serves
        // as its own addresses.
        return info instanceof BaseAdModel ? ((BaseAdModel) info).picUrl : String.valueOf(info);
    }

    protected void onItemClick(T info) {
        // Items that are not BaseAdModel do nothing on tap unless a subclass overrides this.
        if (info instanceof BaseAdModel) {
            DsqAdapterUtil.onClickBanner(getContext(), ((BaseAdModel) info).skip_type, ((BaseAdModel) info).linkUrl);
        }
    }

    protected List<T> getInfos() {
        return infos;
    }

    private void setIndicator(int index) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == index ? indicatorSelected : indicatorUnselected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with three items: max is 4, page 0 maps to 3 (the real C) and page 4 to 1 (the
        // real A). The dot changes at once, while the page jump waits for the scroll to settle.
        int max = views.size() - 1;
        currentPosition = position;
        if (position == 0) {
            currentPosition = max - 1;
        } else if (position == max) {
            currentPosition = 1;
        }
        setIndicator(currentPosition - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Jumping only when idle lets the swipe animation finish on the twin before the silent
            // switch to the real page.
            viewPager.setCurrentItem(currentPosition, false);
        }
        isScrolling = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer while the view is off the window; onAttachedToWindow restarts it once
        // data exists.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (infos != null) setWheel(isWheel);
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener<T> {
        void onImageClick(T info, int position, View imageView);
    }
}
