/*
 * Adds tap handling to the display-only star row. After the parent constructor has built the five
 * stars, each star gets a click handler that lights the stars up to it through setSelect and then
 * reports its index to the listener, if one is set.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zcx.helper.view.AppStart;

/**
 * Star row for giving a rating: a tap on star i lights stars 0..i and tells the listener i.
 */
public class EvaluateStartSetView extends EvaluateStartView {

    private AppStart.OnItemSelectListener onItemSelectListener;

    public EvaluateStartSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < getChildCount(); i++) {
            // The loop counter is copied to a final local so that each handler keeps its own
            // index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(index);
                    }
                }
            });
        }
    }

    @Override
    protected int starSize() {
        return (int) (28 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemSelectListener(AppStart.OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
