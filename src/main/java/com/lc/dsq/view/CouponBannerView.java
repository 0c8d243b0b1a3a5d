/*
 * A carousel of coupon banners. Each item becomes a center-cropped image loaded from its picture
 * URL. The indicator row is centered, with gray round dots for the other pages and a yellow one
 * for the current page.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeCouponListAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/*轮播图*/
public class CouponBannerView extends CarouselChild<HomeCouponListAdapter.CouponBannerItem>{
    public CouponBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(final HomeCouponListAdapter.CouponBannerItem couponBannerItem) {
        // A new ImageView is built for every item passed in.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(couponBannerItem.picUrl,imageView);
        return imageView;
    }

    @Override
    protected View indicatorLayout(LinearLayout indicatorLayout) {
        indicatorLayout.setGravity(Gravity.CENTER);
        // Padding, dot size and margins all go through the screen-scaling helper instead of being
        // set directly on the views.
        ScaleScreenHelperFactory.getInstance().loadViewPadding(indicatorLayout, 15, 15, 15, 15);
        return indicatorLayout;
    }

    @Override
    protected View indicator(View indicator) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicator, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(indicator, 5, 0, 5, 0);
        return indicator;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }

    @Override
    protected boolean isPlay() {
        // Always returns true, so this carousel has no way to turn its play setting off.
        return true;
    }
}
