package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zcx.helper.glide.GlideLoader;

/**
 * Carousel of a good's pictures with dots; it plays by itself. The same carousel as
 * RecommendBanner, but its values are full addresses.
 */
public class GoodAdvertView extends RecommendBanner {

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
}
