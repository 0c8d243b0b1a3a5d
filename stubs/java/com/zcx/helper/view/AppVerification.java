// Replacement for com.zcx.helper.view.AppVerification (the app's helper framework, not served by any
// registry): the code field; getTextString() gives the code, or shows why not and throws.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

public class AppVerification extends EditText {

    public AppVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextString() {
        String text = getText().toString().trim();
        if (text.isEmpty()) {
            UtilToast.show("请输入验证码");
            throw new IllegalStateException("no code");
        }
        return text;
    }
}
