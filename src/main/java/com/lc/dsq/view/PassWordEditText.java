/*
 * An EditText for password input that starts masked, borderless and single-line. isPassword
 * switches masking on or off. getTextString returns the text only when it has at least six
 * characters; otherwise it shows a toast and throws.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.zcx.helper.util.UtilToast;

public class PassWordEditText extends AppCompatEditText{


    /**
     * setBackground requires API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setSingleLine(true);
        isPassword(true);
    }

    public void isPassword(boolean bool){
        setTransformationMethod(bool?PasswordTransformationMethod.getInstance():HideReturnsTransformationMethod.getInstance());
        // Puts the cursor after the last character, for example at 8 for an 8-character entry.
        setSelection(getText().toString().length());
    }

    public String getTextString() throws Exception {
        String string = super.getText().toString();
        // Empty and short input each show their own toast before the throw; for example, "12345"
        // has length 5 and fails the second check.
        if (string.length()==0){
            UtilToast.show("密码不能为空");
            throw new Exception("");
        }else if (string.length()<6){
            UtilToast.show("密码不能小于6位");
            throw new Exception("");
        }else {
            return string;
        }
    }
}
