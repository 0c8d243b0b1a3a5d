/*
 * Auto-playing image carousel: each string value is appended to a fixed base address and loaded
 * with Glide into a center-cropped ImageView, with a centered row of round gray and yellow
 * indicators.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class RecommendBanner extends CarouselChild<String> {

	public RecommendBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View getView(String value) {
		ImageView child = new ImageView(getContext());
		child.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GlideLoader.getInstance().get("http://www.shop-images.example/" + value, child);
		return child;
	}

	@Override
	protected View indicatorLayout(LinearLayout indicators) {
		indicators.setGravity(Gravity.CENTER);
		// Sizes are design units converted by the scale helper, so they grow with the screen: a
		// 15-unit inset around the row and 10 by 10 dots with 5 units on each side.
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
