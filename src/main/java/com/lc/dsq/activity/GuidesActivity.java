/*
 * Shows a full-screen, swipeable guide of animated images and reveals an enter button when the
 * last page is reached. The button records the guide as seen and opens the navigation screen. The
 * pager adapter builds one GifImageView per entry of resId on demand. The page listener shows or
 * hides the button from the selected index alone, so both the page count and the button follow the
 * length of resId.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

import pl.droidsonroids.gif.GifImageView;

public class GuidesActivity extends BaseActivity {

    @BoundView(R.id.viewpager)
    ViewPager viewpager;
    @BoundView(isClick = true, value = R.id.iv_enter)
    ImageView ivEnter;

    /**
     * Guide images in display order; adding or removing an entry changes the page count and which
     * page counts as the last one.
     */
    int[] resId = {R.mipmap.gif_guide01, R.mipmap.gif_guide02, R.mipmap.gif_guide03};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//隐藏状态栏
        // Applied before the layout is inflated, so the pages fill the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guides);
        initView();
    }

    protected void initView() {

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resId.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GifImageView imageView = new GifImageView(container.getContext());
                // The image is set as the view's background rather than its source, so it is drawn
                // to the page's full bounds.
                imageView.setBackgroundResource(resId[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 shows the button, and swiping back to 0 or 1
                // hides it again. Each arrival at the last page attaches a new click listener in
                // place of the previous one.
                if (position == resId.length - 1) {
                    ivEnter.setVisibility(View.VISIBLE);
                    ivEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseApplication.BasePreferences.saveIsGuide(true);//保存状态
                            startVerifyActivity(NavigationActivity.class);
                            // Closing the guide keeps it off the back stack once the navigation
                            // screen is open.
                            finish();
                        }
                    });
                } else {
                    ivEnter.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
