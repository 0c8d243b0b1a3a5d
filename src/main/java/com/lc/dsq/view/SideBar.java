/*
 * Draws A to Z in equal bands down its height and maps the touch Y to a band. On down or move it
 * reports a letter only when it differs from the last one reported, so sliding within one band
 * fires once. On up or cancel it reports the last letter and then forgets it.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index on the side of the city list. Touching or sliding over a letter reports it with
 * onSelect; lifting the finger reports the last one with onMoveUp.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;
    /**
     * The last letter reported in the current gesture. It is null between gestures, so the first
     * letter hit is always reported.
     */
    private String current;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets a band of height/26 and sits with its baseline a quarter band above the
        // band's bottom. For example, a 520 px view gives 20 px bands, and A is drawn at y = 15.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2f;
            canvas.drawText(LETTERS[i], x, itemHeight * (i + 1) - itemHeight / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y is scaled to the band count. For example, y = 130 of 520 gives 6.5, truncated to 6,
        // which is G. Indexes outside 0..25, from touches beyond the view, are skipped by the
        // range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < LETTERS.length && !LETTERS[index].equals(current)) {
                    current = LETTERS[index];
                    if (onSelectListener != null) onSelectListener.onSelect(current);
                }
                // Consuming the down keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This can report null when no letter was hit during the gesture.
                if (onSelectListener != null) onSelectListener.onMoveUp(current);
                current = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String index);

        void onMoveUp(String index);
    }
}
