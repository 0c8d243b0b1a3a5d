/*
 * Phone number field without a background: one line, phone keypad, and a length filter that keeps
 * at most eleven characters; getTextString returns the trimmed text or stops the caller.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 控件：手机号输入框（最多11位数字）
 */
public class AppUsername extends EditText {

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground((Drawable) null);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * The phone number typed; an empty field shows a hint and throws, so callers stop there.
     */
    public String getTextString() throws Exception {
        // Trimming makes a field of spaces count as empty; any non-empty entry is returned
        // whatever its length up to eleven.
        String text = getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            throw new Exception("empty phone");
        }
        return text;
    }
}
