/*
 * Flow layout: onMeasure and onLayout walk the visible children with the same rule, keeping a
 * running x offset and the tallest child of the current row, so the measured height matches where
 * the children end up. Rows are separated and children spaced by a 6dp gap.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children (tags) out left to right and starts a new line when one no longer fits.
 */
public class AutoNextLineLinearLayout extends LinearLayout {

    private final int gap;

    public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 puts a child wider than the row on a line of its own instead of wrapping
            // forever. Example: maxWidth 300, gap 12, widths 100: x goes 0, 112, 224, and the
            // third child wraps since 224 + 100 > 300.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row's height is added here because a wrap only adds completed rows to y.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the full spec size, while height honours the parent's limits through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Must match the rule in onMeasure, or children would be placed outside the measured
            // height.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
