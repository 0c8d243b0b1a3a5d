package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Smaller star row showing the rating of a voucher's shop.
 */
public class EvaluateVoucherStartView extends EvaluateStartView {

    public EvaluateVoucherStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int starSize() {
        return (int) (11 * getResources().getDisplayMetrics().density);
    }
}
