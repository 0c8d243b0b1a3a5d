package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for CircleProgress (com.littlejie.circleprogress, not served by any registry): a ring
 * filled to the value in percent, with the percentage written inside; setEnd() shows the ended
 * state, a full grey ring.
 */
public class CircleProgress extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private boolean ended;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Percent, 0 to 100. */
    public void setValue(float value) {
        // The ring jumps straight to the clamped value on the next draw, where the library
        // animates toward a new value. The library also takes its colours and sizes from XML
        // attributes, which this view never reads.
        this.value = Math.max(0, Math.min(100, value));
        ended = false;
        invalidate();
    }

    public void setEnd() {
        ended = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        ring.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ring);
        if (!ended) {
            ring.setColor(Color.RED);
            canvas.drawArc(bounds, -90, 360 * value / 100, false, ring);
        }
        text.setTextSize(size / 4);
        text.setColor(ended ? Color.GRAY : Color.RED);
        canvas.drawText(Math.round(ended ? 100 : value) + "%", size / 2, size / 2 - (text.ascent() + text.descent()) / 2, text);
    }
}
