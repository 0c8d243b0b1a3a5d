// Replacement for com.zcx.helper.scale.ScaleScreenHelperFactory (the app's helper framework, not
// served by any registry): turns sizes of the 720-pixel-wide design into pixels of this screen.
// The layouts of this build are in dp already, so loadViewGroup leaves an inflated tree as it is;
// the sizes the code passes (design pixels) are scaled.
package com.zcx.helper.scale;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScaleScreenHelperFactory {

    private static final float DESIGN_WIDTH = 720f;
    private static final ScaleScreenHelperFactory INSTANCE = new ScaleScreenHelperFactory();

    public static ScaleScreenHelperFactory getInstance() {
        return INSTANCE;
    }

    private float scale() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH;
    }

    public int getWidthHeight(int designPx) {
        return Math.round(designPx * scale());
    }

    public int getSize(int designPx) {
        return Math.round(designPx * scale());
    }

    public ViewGroup loadViewGroup(ViewGroup viewGroup) {
        return viewGroup;
    }

    public View loadViewWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        // 0 leaves that side as it is (showPopup(false) keeps the tab list's width).
        if (width != 0) {
            params.width = width > 0 ? getWidthHeight(width) : width;
        }
        if (height != 0) {
            params.height = height > 0 ? getWidthHeight(height) : height;
        }
        view.setLayoutParams(params);
        return view;
    }

    public View loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(getWidthHeight(left), getWidthHeight(top),
                    getWidthHeight(right), getWidthHeight(bottom));
            view.setLayoutParams(params);
        }
        return view;
    }

    public View loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        return view;
    }

    /** Text size in design pixels. */
    public View loadViewSize(View view, int size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(size));
        }
        return view;
    }
}
