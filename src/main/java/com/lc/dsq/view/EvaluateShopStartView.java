package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star row for rating a shop: a tap on a star selects it.
 */
public class EvaluateShopStartView extends EvaluateStartSetView {

    public EvaluateShopStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
