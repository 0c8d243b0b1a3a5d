package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zcx.helper.bound.BoundViewHelper;

/**
 * Base of the app's popups: inflates the layout, binds the @BoundView fields and fills the width
 * and height. A tap outside or the back key closes it unless a subclass turns that off.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context, int layoutId) {
        super(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        BoundViewHelper.boundView(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
