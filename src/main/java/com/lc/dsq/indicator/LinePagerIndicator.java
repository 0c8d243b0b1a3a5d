/*
 * Draws a filled bar under the title the pager is on. Its left and right edges come from the title
 * views received through onPositionDataProvide, and between pages they are interpolated from the
 * current title to the next one by the scroll offset. The rectangle is recomputed on each scroll
 * call, and onDraw draws it as it stands.
 */
package com.lc.dsq.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line under the current title. MODE_MATCH_EDGE spans the whole title cell, MODE_WRAP_CONTENT
 * only its text. Between two pages it slides and stretches from one title to the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<View> titleViews = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        // The default thickness is 3 dp; for example, 9 px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPositionDataProvide(List<View> views) {
        titleViews.clear();
        titleViews.addAll(views);
    }

    private float left(View v) {
        if (mode == MODE_WRAP_CONTENT && v instanceof SimplePagerTitleView) {
            SimplePagerTitleView t = (SimplePagerTitleView) v;
            // Centres the text in its cell: a 120 px cell starting at x 240 with 80 px of text
            // gives a left edge of 260.
            return v.getLeft() + (v.getWidth() - t.getPaint().measureText(t.getText().toString())) / 2f;
        }
        return v.getLeft();
    }

    private float right(View v) {
        // Mirrors the left inset on the right side. For the cell from 240 to 360 with its left
        // edge at 260, this gives 340; in MODE_MATCH_EDGE it gives the cell's own right edge.
        return v.getLeft() + v.getRight() - left(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before any titles arrive, nothing is computed and the bar keeps its previous rectangle,
        // which is empty at first.
        if (titleViews.isEmpty()) return;
        // Both indices are clamped to the last title, so on the last page the current and next
        // titles are the same view and the bar does not move.
        View current = titleViews.get(Math.min(position, titleViews.size() - 1));
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        // The bar sits on the bottom edge of this view and is lineHeight tall.
        rect.set(l, getHeight() - lineHeight, r, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
