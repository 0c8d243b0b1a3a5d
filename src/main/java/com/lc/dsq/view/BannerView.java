package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Carousel of a shop's pictures (full addresses) under its title: the same carousel as the goods
 * pictures.
 */
public class BannerView extends GoodAdvertView {

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
