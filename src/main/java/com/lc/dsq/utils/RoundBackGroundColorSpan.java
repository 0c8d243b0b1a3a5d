/*
 * Draws a text range on a rounded, filled background. getSize reserves the text width plus radius
 * on each side. draw fills a rounded box from ascent to descent around the baseline, then draws
 * the text shifted right by radius.
 */
package com.lc.dsq.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色的文字片段
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int radius;

    public RoundBackGroundColorSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //左右各留出 radius 的边距
        return (int) (paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        // Example: text 40 px wide with radius 6 gives a 52 px box, the same width that getSize
        // returns.
        RectF rectF = new RectF(x, y + paint.ascent(), x + paint.measureText(text, start, end) + radius * 2, y + paint.descent());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        // Restores the caller's paint color so later text is unaffected.
        paint.setColor(color);
    }
}
