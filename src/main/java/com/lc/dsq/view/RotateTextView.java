/*
 * Rotates the canvas 45 degrees about the view's centre, then lets TextView draw its text as
 * usual.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Corner label whose text is drawn turned 45 degrees.
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save/restore pair keeps the rotation from affecting anything drawn after the text.
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
