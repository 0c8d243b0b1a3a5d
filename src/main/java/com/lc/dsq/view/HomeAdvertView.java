/*
 * Auto-playing home banner carousel. Each banner entity becomes a center-cropped image loaded from
 * its picUrl, and round dots mark the pages, yellow for the current page and gray for the others.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页轮播
 */
public class HomeAdvertView extends CarouselChild<HomeAdapter.BannerItem.Banner> {

    public HomeAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(HomeAdapter.BannerItem.Banner entity) {
        // A new ImageView is built for each entity and filled by the Glide helper from picUrl.
        ImageView mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(entity.picUrl, mImageView);
        return mImageView;
    }

    @Override
    protected View indicatorLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        //内边距
        ScaleScreenHelperFactory.getInstance().loadViewPadding(layout, 15, 15, 15, 15);
        return layout;
    }

    @Override
    protected View indicator(View child) {
        //宽高
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(child, 10, 10);
        //外边距
        ScaleScreenHelperFactory.getInstance().loadViewMargin(child, 5, 0, 5, 0);
        return child;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }

    /**
     * Reports true to the base carousel's play check on every call.
     */
    @Override
    protected boolean isPlay() {
        return true;
    }
}
