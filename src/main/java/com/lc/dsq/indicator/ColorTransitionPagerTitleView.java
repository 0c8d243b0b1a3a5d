package com.lc.dsq.indicator;

import android.content.Context;
import android.graphics.Color;

/**
 * Title whose colour passes gradually from the normal to the selected colour as its page
 * scrolls in, and back as it scrolls out.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * fraction 0 is the normal colour, 1 the selected one.
     */
    public void onTransition(float fraction) {
        setTextColor(blend(mNormalColor, mSelectedColor, fraction));
    }

    private static int blend(int from, int to, float f) {
        return Color.argb((int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
