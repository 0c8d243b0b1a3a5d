package com.lc.dsq.indicator;

import android.content.Context;

/**
 * Supplies the tab strip: how many titles, each title view and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
