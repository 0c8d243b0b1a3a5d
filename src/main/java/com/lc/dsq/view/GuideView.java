/*
 * Guide pager whose pages each pass through the screen-scaling helper before they are shown.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.pager.Guide;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 引导页
 */
public class GuideView  extends Guide {

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each page view must be a ViewGroup, because it is cast before scaling.
     */
    @Override
    protected View getView(View view) {
        //需要给页面配置适配
        return ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
    }
}
