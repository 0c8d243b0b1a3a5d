/*
 * A background-less, single-line input box for an invite phone number. It accepts only the digits
 * 0-9 and caps the text at 11 characters.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 控件：自定义输入框（用户邀请）
 */

public class AppUserInvite extends EditText {

    private String allowedDigits = "1234567890";//设置仅输入以下的内容

    public AppUserInvite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground((Drawable) null);
        setSingleLine(true);
        setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//最多输入11个数字
        setInputType(InputType.TYPE_CLASS_PHONE);
    }


    /**
     * Returns the current text as a plain String; callers must handle the declared checked
     * exception.
     */
    public String getTextString() throws Exception {
        return super.getText().toString();
    }

}
