/*
 * Shows a paged carousel of HotStyle deal cards, each with image, title, prices, subsidy line and
 * sales progress bar, over a row of indicator dots. In cycle mode setData wraps the page list with
 * a copy of the last item in front and the first item at the end, and onPageSelected maps landings
 * on those copies back to the matching real page. Autoplay runs through a shared runnable and a
 * Handler that either advance a page or wait, then reschedule. The page listener and the handler
 * share mCurrentPosition, isScrolling and releaseTime, and all pending callbacks are dropped on
 * detach.
 */
package com.lc.dsq.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.recycler.item.HotStyle;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LifeCircleCycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private Context mContext;
    /**
     * Message codes understood by the handler; the runnable sends one of them on each tick.
     */
    private int WHEEL = 100, WHEEL_WAIT = 101;
    private List<View> mViews = new ArrayList<View>();
    private ViewPagerAdapter mAdapter;
    private int mIndicatorSelected;
    private int mIndicatorUnselected;
    private ImageCycleViewListener mImageCycleViewListener;
    private static final String TAG = "CycleViewPager";
    private List<HotStyle> infos;
    private Handler handler;
    /**
     * isScrolling is true while the user drags, so the handler skips its automatic move; isCycle
     * decides whether wrap copies are added; isWheel gates autoplay.
     */
    private boolean isScrolling = false, isCycle = true, isWheel = true;
    /**
     * delay is the autoplay period in milliseconds; mCurrentPosition is the adapter index of the
     * page in view, which in cycle mode is one higher than the item index.
     */
    private int delay = 4000, mCurrentPosition = 0;
    private ImageView[] mIndicators;
    private ImageView iv_image_url;
    private TextView title;
    private TextView new_price;
    private TextView old_price;
    private TextView discount, tv_percentage;
    private ProgressBar progressBar;
    /**
     * Time of the last drag release or autoplay tick; the runnable compares it with delay to
     * decide between advancing and waiting.
     */
    private long releaseTime = 0;
    private LinearLayout ll_subsidy;

    public LifeCircleCycleViewPager(final Context context) {
        this(context, null);
    }

    public LifeCircleCycleViewPager(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifeCircleCycleViewPager(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_life_circle_cycle_view, this, true);
        mViewPager = (ViewPager) findViewById(R.id.cycle_view_pager);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.cycle_indicator);
        handler = new Handler() {
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHEEL && mViews.size() > 0) {
                    if (!isScrolling) {
                        int max = mViews.size();
                        // Example with 3 items in cycle mode (5 pages): from page 3, the last real
                        // item, the next page is 4, the copy of the first item, which
                        // onPageSelected maps back to 1.
                        int position = (mCurrentPosition + 1) % max;
                        mViewPager.setCurrentItem(position, true);
                    }
                    // Each WHEEL tick restarts the timing window and schedules the next tick,
                    // whether or not a drag blocked the move.
                    releaseTime = System.currentTimeMillis();
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delay);
                    return;
                }
                // Too little time has passed since the last release, so the runnable is only
                // rescheduled and the page stays put.
                if (msg.what == WHEEL_WAIT && mViews.size() > 0) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delay);
                }
            }
        };
    }

    /**
     * Drawable resource ids for the active and inactive dots; set these before setData, since
     * setData paints the dots right away.
     */
    public void setIndicators(final int selected, final int unselected) {
        mIndicatorSelected = selected;
        mIndicatorUnselected = unselected;
    }

    public void setData(final List<HotStyle> list, final ImageCycleViewListener imageCycleViewListener) {
        setData(list, imageCycleViewListener, 0);
    }

    /**
     * A null or empty list hides the whole view and returns before the pager or autoplay are
     * touched; otherwise every page view is rebuilt.
     */
    public void setData(final List<HotStyle> list, final ImageCycleViewListener imageCycleViewListener,
                        final int defposition) {
        if (list == null || list.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        mViews.clear();

        infos = list;
        // Example: items A, B, C give pages C, A, B, C, A, so item i sits at page i + 1.
        if (isCycle) {
            mViews.add(getItemView(infos, infos.size() - 1));
            for (int i = 0; i < infos.size(); i++) {
                mViews.add(getItemView(infos, i));
            }
            mViews.add(getItemView(infos, 0));
        } else {
            for (int i = 0; i < infos.size(); i++) {
                mViews.add(getItemView(infos, i));
            }
        }
        if (mViews == null || mViews.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        mImageCycleViewListener = imageCycleViewListener;
        int size = mViews.size();
        // One dot per real item, so the two wrap copies get no dot in cycle mode.
        mIndicators = new ImageView[size];
        if (isCycle) {
            mIndicators = new ImageView[size - 2];
        }
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i] = new ImageView(mContext);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            mParams.setMargins(10, 0, 10, 0);
            mIndicators[i].setLayoutParams(mParams);
            mIndicatorLayout.addView(mIndicators[i]);
        }
        mAdapter = new ViewPagerAdapter();
        setIndicator(0);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(mAdapter);
        // defposition is checked against mViews.size() and falls back to 0 when out of range, then
        // shifted by one in cycle mode to skip the leading copy.
        int position = defposition;
        if (position < 0 || position >= mViews.size()) {
            position = 0;
        }
        if (isCycle) {
            position = position + 1;
        }
        mViewPager.setCurrentItem(position);

        // setWheel starts autoplay and leaves isCycle as it is.
        setWheel(true);
    }

    /**
     * Builds one card for infos at position. The click listener captures this position, so a wrap
     * copy opens the same goods id as the item it duplicates.
     */
    private View getItemView(List<HotStyle> infos, final int position) {
        Log.e("轮播", infos.size() + "///轮播" + infos.get(position).title);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_life_circle_cycle_view, null);
        iv_image_url = (ImageView) convertView.findViewById(R.id.iv_image_url);
        title = (TextView) convertView.findViewById(R.id.cycle_title);
        new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
        old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
        discount = (TextView) convertView.findViewById(R.id.tv_discount);
        tv_percentage = (TextView) convertView.findViewById(R.id.tv_percentage);
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        ll_subsidy = (LinearLayout) convertView.findViewById(R.id.ll_subsidy);
        TextView tv_subsidy = (TextView) convertView.findViewById(R.id.tv_subsidy);
        TextView tv_huiminbutie = (TextView) convertView.findViewById(R.id.tv_huiminbutie);
        tv_subsidy.setText("补");
        ViewGroup.LayoutParams layoutParams = tv_subsidy.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv_subsidy.setLayoutParams(layoutParams);
        // send_subsidy is compared as the text "0.00"; any other value is read as a percentage of
        // price. Example: send_subsidy "10.00" and price "25.00" give 10 / 100 * 25 = 2.50.
        // Non-numeric text in either field throws here.
        if (!infos.get(position).send_subsidy.equals("0.00")) {
            ll_subsidy.setVisibility(VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            tv_huiminbutie.setText("可获得" + decimalFormat.format(Double.parseDouble(infos.get(position).send_subsidy) / 100 * Double.parseDouble(infos.get(position).price)) + "补贴金");
        } else {
            ll_subsidy.setVisibility(GONE);
        }

        // The cast means this view must be built with an Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        ViewGroup.LayoutParams progressBar_layoutParams = progressBar.getLayoutParams();
        // Example on a 1080-pixel-wide screen with cent 50: the bar is 432 px wide and the
        // percentage label 216 px, so the label ends where the fill ends.
        progressBar_layoutParams.width = (int) (width * 0.4);
        progressBar.setLayoutParams(progressBar_layoutParams);
        progressBar.setProgress(infos.get(position).cent);//设置当前进度

        ViewGroup.LayoutParams tv_percentage_layoutParams = tv_percentage.getLayoutParams();
        tv_percentage_layoutParams.width = (int) (width * 0.4 * infos.get(position).cent / 100);
        tv_percentage.setLayoutParams(tv_percentage_layoutParams);
        tv_percentage.setText(infos.get(position).cent + "%");

        GlideLoader.getInstance().get(infos.get(position).picUrl, iv_image_url);
        title.setText(infos.get(position).title);
        new_price.setText(infos.get(position).price);
        old_price.getPaint().setFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.setText(infos.get(position).market_price);
        discount.setText("抢购");
        discount.setBackgroundResource(R.drawable.ff515e_shape);
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("轮播", "点击了" + position);
                mContext.startActivity(new Intent(mContext, LifeCircleDetailActivity.class).putExtra("goods_id", infos.get(position).id));
            }
        });

        return convertView;
    }

    /**
     * Paints every dot unselected, then marks index; an index at or past the end marks none, and a
     * failure while setting drawables is only logged.
     */
    private void setIndicator(final int index) {
        try {
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setBackgroundResource(mIndicatorUnselected);
            }
            if (mIndicators.length > index) {
                mIndicators[index].setBackgroundResource(mIndicatorSelected);
            }
        } catch (Exception e) {
            Log.i(TAG, "指示器路径不正确");
        }

    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Dragging blocks autoplay moves until the state changes again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            releaseTime = System.currentTimeMillis();
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }
        isScrolling = false;
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageSelected(final int index) {
        int max = mViews.size() - 1;
        mCurrentPosition = index;
        if (isCycle) {
            if (index == 0) {
                mCurrentPosition = max - 1;
            } else if (index == max) {
                mCurrentPosition = 1;
            }
            setIndicator(mCurrentPosition - 1);
        } else {
            setIndicator(index);
        }
    }

    /**
     * Hands out the prebuilt views in mViews by index rather than inflating. POSITION_NONE makes
     * notifyDataSetChanged in refreshData recreate every page.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(final ViewGroup container, final int position) {
            View view = mViews.get(position);
            // When setData got a listener, this replaces the detail-opening click set in
            // getItemView, and the listener receives infos at mCurrentPosition - 1 together with
            // mCurrentPosition.
            if (mImageCycleViewListener != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mImageCycleViewListener.onImageClick(infos.get(mCurrentPosition - 1), mCurrentPosition, v);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(final View arg0, final Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Null-safe text setters; the int overload converts the number to a string first.
     */
    public static void setText(final TextView tv, final String data) {
        if (data == null || tv == null) {
            return;
        }
        tv.setText(data);
    }

    public static void setText(final TextView tv, final int data) {
        if (tv == null) {
            return;
        }
        setText(tv, data + "");
    }

    public interface ImageCycleViewListener {
        public void onImageClick(HotStyle info, int postion, View imageView);
    }

    public void setCycle(final boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Disabling only clears the flag; a pending runnable then runs without sending a message,
     * which ends the loop.
     */
    public void setWheel(final boolean isWheel) {
        this.isWheel = isWheel;
        if (isWheel) {
            handler.postDelayed(runnable, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts autoplay on reattach, since onDetachedFromWindow removes every pending callback
        // and message.
        if (isWheel && mViews.size() > 0) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void refreshData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean isWheel() {
        return isWheel;
    }

    /**
     * A new delay is used the next time the runnable is posted and in the runnable's time check.
     */
    public void setDelay(final int delay) {
        this.delay = delay;
    }

    /**
     * Sends WHEEL only when more than delay - 500 ms have passed since releaseTime (3500 ms with
     * the default 4000); otherwise it sends WHEEL_WAIT. The margin lets a tick posted one full
     * delay after the last move still advance.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            if (mContext == null) {
                return;
            }
            if (isWheel) {
                long now = System.currentTimeMillis();
                if (now - releaseTime > delay - 500) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };
}
