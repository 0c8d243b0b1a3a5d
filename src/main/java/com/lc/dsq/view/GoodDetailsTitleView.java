/*
 * Title bar that forwards taps on its back, car and other buttons to an OnTitleCallBack, and fades
 * its background from transparent to white as a list managed by a LinearLayoutManager scrolls.
 * setLayoutManager has to be called before onScroll runs, and setOnTitleCallBack before taps are
 * forwarded; until then the resulting exceptions are caught and nothing happens.
 */
package com.lc.dsq.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

@TargetApi(Build.VERSION_CODES.M)
public class GoodDetailsTitleView extends RelativeLayout implements View.OnClickListener{

	private OnTitleCallBack onTitleCallBack;
	/**
	 * Scroll distance over which the fade completes, scaled from 516 by the screen helper when the
	 * view is built.
	 */
	private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(516);
	private LinearLayoutManager layoutManager;
	private View layout;

	public GoodDetailsTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_good_details_title, this);
		layout = findViewById(R.id.good_details_layout);
		findViewById(R.id.good_details_back).setOnClickListener(this);
		findViewById(R.id.good_details_car).setOnClickListener(this);
		findViewById(R.id.good_details_other).setOnClickListener(this);
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
	 * Meant to be called on each scroll of the list. Position above 1 gives the white background
	 * with a gray bottom layer, position 1 plain white, and position 0 a partial fade. The catch
	 * also covers a missing layout manager or an empty list, where getChildAt(0) yields null.
	 */
	public void onScroll () {
		try {
			if(layoutManager.findFirstVisibleItemPosition() > 1) {
				layout.setBackgroundResource(R.drawable.layer_white_solid_gray_bottom);
			} else if (layoutManager.findFirstVisibleItemPosition() == 1) {
				layout.setBackgroundColor(Color.WHITE);
			} else {
				// Fade the title background in as the first item scrolls away
				Float count = new Float(Math.abs(layoutManager.getChildAt(0).getTop())) / new Float(hight) * 255;
				int i = count.intValue();
				// Values of 255 or more leave the background as it was, so a fast fling can skip
				// the last step of the fade.
				if (i < 255) {
					layout.setBackgroundColor(Color.argb(i, 255, 255, 255));
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
                case R.id.good_details_back :
                    onTitleCallBack.onBakc();
                    break;

                case R.id.good_details_car :
                    onTitleCallBack.onCar();
                    break;

                case R.id.good_details_other :
                    onTitleCallBack.onOther();
                    break;
            }
		} catch (Exception e) {
		}
	}
	
	public void setOnTitleCallBack (OnTitleCallBack onTitleCallBack) {
		this.onTitleCallBack = onTitleCallBack;
	}
	
	public interface OnTitleCallBack {
		public void onBakc () ;
		public void onCar () ;
		public void onOther () ;
	}
}
