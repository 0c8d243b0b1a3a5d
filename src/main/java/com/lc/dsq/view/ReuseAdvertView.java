/*
 * Auto-playing carousel of BannerItem images, each loaded with Glide from its picUrl into a
 * center-cropped ImageView, with round indicators that setHide can suppress.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class ReuseAdvertView extends CarouselChild<BannerItem> {

	public ReuseAdvertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * When true, indicatorOff and indicatorOn return 0, which is not a valid resource id, instead
	 * of the gray and yellow dot drawables.
	 */
	public boolean isHide = false;

	@Override
	protected View getView(BannerItem value) {
		ImageView child = new ImageView(getContext());
		child.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GlideLoader.getInstance().get(value.picUrl, child);
		return child;
	}

	@Override
	protected View indicatorLayout(LinearLayout indicators) {
		indicators.setGravity(Gravity.CENTER);
		ScaleScreenHelperFactory.getInstance().loadViewPadding(indicators, 15, 15, 15, 15);
		return indicators;
	}

	@Override
	protected View indicator(View child) {
		// Dots are 10 by 10 scaled design units with 5 units of margin on each side, inside a row
		// padded by 15 units.
		ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(child, 10, 10);
		ScaleScreenHelperFactory.getInstance().loadViewMargin(child, 5, 0, 5, 0);
		return child;
	}

	@Override
	protected int indicatorOff() {
		return isHide ? 0 : R.drawable.shape_gray_circular;
	}

	@Override
	protected int indicatorOn() {
		return isHide ? 0 : R.drawable.shape_yellow_circular;
	}

	@Override
	protected boolean isPlay() {
		return true;
	}

	public void setHide(boolean hide) {
		isHide = hide;
	}
}
