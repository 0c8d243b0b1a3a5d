package com.lc.dsq.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Pull-to-refresh header made in code for the screens that set it on their refresh layout: the
 * classic arrow and text header.
 */
public class CustomRefreshHeader extends ClassicsHeader {

    public CustomRefreshHeader(Context context) {
        super(context, null);
    }
}
