/*
 * Draws an ImageView with its two left corners rounded at a fixed 12-pixel radius and its right
 * corners square, by clipping the canvas before the image is drawn. onLayout stores the view size
 * that onDraw uses to build the clip path.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomRoundImageView extends ImageView {
    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Before API 18, clipPath does not work on hardware-accelerated canvases, so the view
            // falls back to software rendering.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    float width, height;

    @Override
    protected void onLayout(boolean changeds, int left, int top, int right, int bottoms) {
        super.onLayout(changeds, left, top, right, bottoms);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12;
        // A view no larger than the radius in either size skips clipping and draws unclipped.
        if (width > radius && height > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(radius, height);
            // Quadratic curves with their control points on the left corners make the rounded
            // bottom-left and top-left corners.
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
