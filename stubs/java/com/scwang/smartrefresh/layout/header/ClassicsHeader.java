package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Replacement for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh, not served by
 * any registry): an arrow and a line of text naming the pull state. The texts are the static
 * fields, read at each change, so callers may set them. No last-refresh time is shown.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLDOWN = "下拉刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新";
    public static String REFRESH_HEADER_RELEASE = "释放刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_SECOND_FLOOR = "释放进入二楼";

    private final ImageView arrow;
    private final TextView title;

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(arrow = new ImageView(context));
        addView(title = new TextView(context));
        arrow.setVisibility(GONE);
        title.setText(REFRESH_HEADER_PULLDOWN);
    }

    /** 0 hides the arrow. */
    public ClassicsHeader setArrowResource(int resId) {
        arrow.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            arrow.setImageResource(resId);
        }
        return this;
    }

    /** The replacement shows no last-refresh time, so there is nothing to turn on or off. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                title.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case ReleaseToRefresh:
                title.setText(REFRESH_HEADER_RELEASE);
                break;
            case ReleaseToTwoLevel:
                title.setText(REFRESH_HEADER_SECOND_FLOOR);
                break;
            case Refreshing:
                title.setText(REFRESH_HEADER_REFRESHING);
                break;
            case None:
                title.setText(REFRESH_HEADER_FINISH);
                break;
            default:
                break;
        }
    }
}
