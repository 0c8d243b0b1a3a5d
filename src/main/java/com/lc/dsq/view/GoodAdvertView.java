package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Carousel of a good's pictures (full addresses) with dots; it plays by itself.
 */
public class GoodAdvertView extends CarouselChild<String> {

	public GoodAdvertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View getView(String value) {
		ImageView child = new ImageView(getContext());
		child.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GlideLoader.getInstance().get(value, child);
		return child;
	}

	@Override
	protected View indicatorLayout(LinearLayout indicators) {
		indicators.setGravity(17);
		ScaleScreenHelperFactory.getInstance().loadViewPadding(indicators, 15, 15, 15, 15);
		return indicators;
	}

	@Override
	protected View indicator(View child) {
		ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(child, 10, 10);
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

	@Override
	protected boolean isPlay() {
		return true;
	}
}
