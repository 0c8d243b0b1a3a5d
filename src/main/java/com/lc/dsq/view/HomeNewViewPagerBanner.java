/*
 * Looping image banner built on a ViewPager. The adapter reports a large fixed page count and maps
 * each page to position modulo the list size. The pager starts near the middle, so swiping either
 * way appears endless. A Handler advances one page every 3000 ms and reposts itself; a touch
 * clears pending advances, and lifting the finger schedules the next one. setImageResource must be
 * called before the cycle runs, since it creates the Handler and the adapter.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * 首页轮播图控件
 */
public class HomeNewViewPagerBanner extends LinearLayout {
    private Context mContext;
    private ViewPager mViewPager;
    /**
     * Virtual page count. Each page reaches a real list index as position % list size.
     */
    private int count = 10000;
    private boolean isShowDrawable;
    private ViewPagerBannerListener mViewPagerBannerListener;
    private List<String> mList;
    private ImageBannerPageAdapter mPageAdapter;
    private Handler mHandler;

    public HomeNewViewPagerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.viewpager_banner, this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * 圆点索引
     */
    private ImageView mRedPoint;
    /**
     * 设置显示的图片资源
     */
    public void setImageResource(boolean isPlay, List list, ViewPagerBannerListener lis){
        isShowDrawable = isPlay;
        this.mList = list;
        this.mViewPagerBannerListener = lis;
        //设置动画
        mViewPager.setPageTransformer(true, new CustomTransformer());
        // Every overload ends in initView, which builds a new adapter and restarts the timer, so
        // calling again replaces the banner.
        initView();
    }

    /**
     * 设置显示的图片资源
     */
    public void setImageResource(boolean isPlay, List list, List type2, List type3, ViewPagerBannerListener lis){
        isShowDrawable = isPlay;
        this.mList = list;
        this.mViewPagerBannerListener = lis;
        int position = mList.size();
        //设置动画
        mViewPager.setPageTransformer(true, new CustomTransformer());
        initView();
    }

    /**
     * 设置显示的图片资源
     */
    public void setImageResource(List list, List type2, List type3, ViewPagerBannerListener lis, int red, int gre){
        mList = list;
        mViewPagerBannerListener = lis;
        // A zero argument keeps the current indicator drawable.
        if (red != 0) {
            RED_POINT = red;
        }
        if (gre != 0) {
            GRE_POINT = gre;
        }
        initView();
    }

    /**
     * 停止循环
     */
    public void stopImageCycle(){
        // Removes every pending message, so the self-reposting loop stops. Before the first
        // setImageResource there is no Handler, and this does nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始循环
     */
    public void startImageCycle() {
        if (mHandler == null) {
            return;
        }
        // Clearing first leaves a single pending advance, so repeated calls do not speed up the
        // cycle.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 图片轮播
     */
    private void initView(){
        if (mHandler == null) {
            // Created once and reused across setImageResource calls. The no-argument Handler binds
            // to the calling thread's Looper, so this must run on a thread that has one, normally
            // the main thread.
            mHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    // Reposting from inside the handler keeps the cycle going until its messages
                    // are removed.
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            };
        }
        int size = mList.size();
        initData();
        // Keeps two pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(2);
        mPageAdapter = new ImageBannerPageAdapter();
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滚动时调用
            }

            @Override
            public void onPageSelected(int position) {
                //填充新页面的时候调用
                if (mList != null && mList.size() > 0) {
                    // Stores the real list index. With 3 images, for example, page 4999 gives
                    // index 1.
                    position %= mList.size();
                    previousposition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滚动状态改变的时候调用
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:

                        break;
                }
            }
        });

        // Starts at the largest multiple of the list size not above count / 2, so the first image
        // shows with room to swipe both ways. With 3 images, 5000 - 5000 % 3 gives 4998. The list
        // must not be empty, since its size is used as a divisor here.
        int position = count / 2 - count / 2 % size;
        //设置当前的页面
        mViewPager.setCurrentItem(position);
        // Drops messages left from a previous setup before scheduling the first advance.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private void initData() {
    }

    class ImageBannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View convertView = View.inflate(getContext(), R.layout.home_banner_maill, null);
            RoundImageView imageView = (RoundImageView) convertView.findViewById(R.id.riv_banner);
            GlideLoader.getInstance().get(mList.get(position % mList.size()), imageView);
            //添加接口
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw page position, which can be as high as count - 1, rather than
                    // the list index.
                    mViewPagerBannerListener.onClick(position, v);
                }
            });
            container.addView(convertView);
            return convertView;
        }
    }
    /**
     * Last selected list index, already reduced modulo the list size.
     */
    private int previousposition = 0;
    private int RED_POINT = R.drawable.white_circle;
    private int GRE_POINT = R.drawable.gray_circle;

    public interface ViewPagerBannerListener {
        //轮播图点击
        void onClick(int position, View imageView);
    }

    private class CustomTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.9f;
        @Override
        public void transformPage(View page, float position) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if(mHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
        return super.dispatchTouchEvent(ev);
    }
}
