/*
 * A banner carousel page built on CarouselChild. Each LCBanner item becomes a center-cropped image
 * loaded from its picUrl. The indicator dots are sized and spaced here and drawn from one circle
 * shape for the off state and another for the on state.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LCAdvertView extends CarouselChild<ReuseAdapter.LCBannerItem.LCBanner> {
    public LCAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(ReuseAdapter.LCBannerItem.LCBanner item) {
        // A new ImageView is built for each item passed in, so no image view is shared between
        // banners.
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(item.picUrl,view);
        return view;
    }

    @Override
    protected View indicatorLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(layout, 15,15,15,15);
        return layout;
    }

    @Override
    protected View indicator(View view) {
        // Each dot is 10 by 10 with 5 on its left and right, so neighbouring dots sit 10 apart;
        // the helper applies these values to the view.
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }

    @Override
    protected boolean isPlay() {
        // Always true, so every instance reports play as enabled to CarouselChild.
        return true;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }
}
