// Replacement for com.zcx.helper.view.AppAdaptRecycler (the app's helper framework, not served by any
// registry): a RecyclerView as tall as all its rows (for use inside scrolling views).
package com.zcx.helper.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class AppAdaptRecycler extends RecyclerView {

    public AppAdaptRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
