/*
 * Image view that clips its drawing to a rectangle with 12-pixel curved corners, building the clip
 * path on every draw from the size cached at each layout.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
        // Each constructor calls init and also chains to the next one, so init may run up to three
        // times with the same effect.
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    float height, width;

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported with hardware acceleration, so drawing falls
        // back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout both sizes are 0, so the image is drawn unclipped; each corner
        // is a quadratic curve whose control point is the true corner.
        if (width >= RAD && height > RAD) {
            Path path = new Path();
            path.moveTo(RAD, 0);
            path.lineTo(width - RAD, 0);
            path.quadTo(width, 0, width, RAD);
            path.lineTo(width, height - RAD);
            path.quadTo(width, height, width - RAD, height);
            path.lineTo(RAD, height);
            path.quadTo(0, height, 0, height - RAD);
            path.lineTo(0, RAD);
            path.quadTo(0, 0, RAD, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    private static final float RAD = 12;
}
