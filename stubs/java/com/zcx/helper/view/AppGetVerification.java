// Replacement for com.zcx.helper.view.AppGetVerification (the app's helper framework, not served by
// any registry): the "get code" button; startCountDown() disables it for 60 seconds, showing the
// seconds left, then gives back its text.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppGetVerification extends TextView {

    private static final int SECONDS = 60;

    private CharSequence text;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                setText(left + "s");
                left--;
                postDelayed(this, 1000);
            } else {
                setText(text);
                setEnabled(true);
            }
        }
    };

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        if (left == 0 && isEnabled()) {
            text = getText();
        }
        removeCallbacks(tick);
        setEnabled(false);
        left = SECONDS;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
