/*
 * A plain View with no drawing or state of its own; it only forwards the inflation constructor.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ArcsBar extends View {


    public ArcsBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }
}
