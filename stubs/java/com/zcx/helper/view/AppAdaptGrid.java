// Replacement for com.zcx.helper.view.AppAdaptGrid (the app's helper framework, not served by any
// registry): a GridView as tall as all its rows (for use inside scrolling views).
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AppAdaptGrid extends GridView {

    public AppAdaptGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
