/*
 * Builds three equal-width text tabs in code and keeps one highlighted. Each tab stores its index
 * as a tag. onClick reads the tag back, recolours every tab through select, then calls the
 * callback method that matches the index. The first tab starts highlighted without any callback
 * being called.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row of a good's detail page: introduction, parameters and recommendations. The tapped tab
 * turns dark and the matching callback runs.
 */
public class GoodDetailsTabView extends LinearLayout implements View.OnClickListener {

    private static final String[] TITLES = {"商品介绍", "规格参数", "为你推荐"};
    private OnTabCallBack onTabCallBack;

    public GoodDetailsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Vertical padding of 12dp in pixels. At density 2.0, for example, this is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // The tab's position, boxed as an Integer, which onClick unboxes to choose the
            // callback.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // A width of 0 with weight 1 splits the row into three equal parts, whatever the
            // length of each title.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    /**
     * Recolours every tab, so exactly one tab, the one at index, is highlighted at a time.
     */
    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        select(index);
        // The highlight moves even when no callback is set.
        if (onTabCallBack == null) return;
        switch (index) {
            case 0:
                onTabCallBack.onIntroduce();
                break;
            case 1:
                onTabCallBack.onParameter();
                break;
            case 2:
                onTabCallBack.onRecommend();
                break;
        }
    }

    public void setOnTabCallBack(OnTabCallBack onTabCallBack) {
        this.onTabCallBack = onTabCallBack;
    }

    public interface OnTabCallBack {
        void onIntroduce();

        void onParameter();

        void onRecommend();
    }
}
