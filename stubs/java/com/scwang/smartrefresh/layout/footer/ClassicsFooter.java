package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh, not served by
 * any registry): the row below the content while more is loading, an image and the static text
 * {@link #REFRESH_FOOTER_LOADING} (read when it shows, so callers may set it).
 */
public class ClassicsFooter extends LinearLayout {

    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    private final ImageView progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(progress = new ImageView(context));
        addView(title = new TextView(context));
        progress.setVisibility(GONE);
    }

    public ClassicsFooter setProgressResource(int resId) {
        progress.setImageResource(resId);
        progress.setVisibility(VISIBLE);
        return this;
    }

    /** Called by the layout when the footer comes into view. */
    public void onShow() {
        title.setText(REFRESH_FOOTER_LOADING);
    }
}
