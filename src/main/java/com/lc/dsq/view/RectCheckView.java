/*
 * Check box drawn with square images; it supplies the unticked and ticked drawables to AppCheck,
 * and returning false from getOnClick tells AppCheck not to handle clicks itself.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.R;
import com.zcx.helper.view.AppCheck;

public class RectCheckView extends AppCheck {
 
    public RectCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    protected int getCheckNo() {
        return R.drawable.checkbox_square_nor;
    }
 
    @Override
    protected int getCheckYes() {
        return R.drawable.checkbox_square;
    }
 
    /**
     * 是否本身处理点击事件
     */
    @Override
    protected boolean getOnClick() {
        return false;
    }
 
}
