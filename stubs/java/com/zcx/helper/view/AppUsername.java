// Replacement for com.zcx.helper.view.AppUsername (the app's helper framework, not served by any
// registry): the account (mobile number) field; getTextString() gives it, or shows why not and throws.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilMatches;
import com.zcx.helper.util.UtilToast;

public class AppUsername extends EditText {

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextString() {
        String text = getText().toString().trim();
        if (text.isEmpty()) {
            UtilToast.show("请输入手机号");
            throw new IllegalStateException("no username");
        }
        if (!UtilMatches.checkMobile(text)) {
            UtilToast.show("手机号格式不正确");
            throw new IllegalStateException("bad username");
        }
        return text;
    }
}
