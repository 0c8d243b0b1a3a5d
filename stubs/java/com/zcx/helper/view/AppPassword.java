// Replacement for com.zcx.helper.view.AppPassword (the app's helper framework, not served by any
// registry): the password field; getTextString(confirm) gives the password (at least 6 characters,
// equal to the confirmation field when one is given), or shows why not and throws.
package com.zcx.helper.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

public class AppPassword extends EditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPassword(true);
    }

    public String getTextString(AppPassword confirm) {
        String text = getText().toString();
        if (text.isEmpty()) {
            UtilToast.show("密码不能为空");
            throw new IllegalStateException("no password");
        }
        if (text.length() < 6) {
            UtilToast.show("密码不能小于6位");
            throw new IllegalStateException("short password");
        }
        if (confirm != null && !text.equals(confirm.getText().toString())) {
            UtilToast.show("两次输入的密码不一致");
            throw new IllegalStateException("passwords differ");
        }
        return text;
    }

    /** true masks the text, false shows it. */
    public void isPassword(boolean password) {
        setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        setSelection(getText().length());
    }
}
