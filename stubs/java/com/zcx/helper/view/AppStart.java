// Replacement for com.zcx.helper.view.AppStart (the app's helper framework, not served by any
// registry): a star rating; its child views are the stars. setSelect(index) lights stars 0..index;
// a tap on a star selects it and tells the OnItemSelectListener (zero-based index).
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AppStart extends LinearLayout {

    private OnItemSelectListener onItemSelectListener;

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                    if (AppStart.this.onItemSelectListener != null) {
                        AppStart.this.onItemSelectListener.onItemSelect(index);
                    }
                }
            });
        }
    }

    public void setSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i <= index);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
