/*
 * A text view that lowers its text size by one pixel on each global layout pass while the text
 * wraps onto more than one line. Each setTextSize call requests a new layout, which fires
 * onGlobalLayout again. Shrinking therefore repeats until the text fits on one line or another
 * step would take the size to zero or below.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

/**
 * Shrinks its own text until it fits on one line. It listens to its own global layouts while
 * attached to a window.
 */
public class AdaptionSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeTextView(Context context) {
        this(context,null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the listener first keeps a single registration, because the constructor already
        // added this same listener.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // getTextSize is in pixels, so the PX unit keeps each step at exactly 1px. For example,
        // 30px text on two lines becomes 29px, and text at 1px or smaller is left alone.
        if (getLineCount() > 1 && getTextSize() - 1 > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }
}
