package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars showing a rating: setSelect(i) lights stars 0..i, i being the index of the
 * last lit star (-1 lights none).
 */
public class EvaluateStartView extends LinearLayout {

    protected static final int COUNT = 5;

    public EvaluateStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(starSize(), starSize()));
            addView(star);
        }
        setSelect(-1);
    }

    protected int starSize() {
        return (int) (14 * getResources().getDisplayMetrics().density);
    }

    public void setSelect(int select) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= select
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
