package com.lc.dsq.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text struck through by a line, for the original (market) price.
 */
public class LineTextview extends TextView {

    public LineTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
