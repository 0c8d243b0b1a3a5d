package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replacement for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout, not served by any registry):
 * a FlowLayout whose children are the views of a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
