package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.paradoxie.autoscrolltextview.VerticalTextview;

/**
 * The home page's rolling headline (one line at a time, rolling up); declared in layouts.
 */
public class DsqVerticalTextview extends VerticalTextview {

    public DsqVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
