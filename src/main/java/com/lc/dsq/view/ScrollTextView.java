/*
 * A ViewFlipper holding one single-line TextView per headline, animated so that the next line
 * slides up from below while the current one leaves upward. setList rebuilds the children and
 * stops any running flip. startScroll must be called afterwards to start rolling, and it only
 * starts with two or more lines.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line headlines that roll up one after another every three seconds.
 */
public class ScrollTextView extends ViewFlipper {

    private final List<String> list = new ArrayList<>();

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Values are fractions of the view's own height. The incoming line moves from one height
        // below (1) into place (0), and the outgoing one moves from place to one height above
        // (-1).
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setList(List<String> list) {
        // Stopped first, so the flipper does not advance while its children are being replaced.
        stopFlipping();
        removeAllViews();
        this.list.clear();
        if (list != null) this.list.addAll(list);
        for (String text : this.list) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
    }

    public void startScroll() {
        // With zero or one headline nothing would change, so flipping is skipped.
        if (list.size() > 1) startFlipping();
    }
}
