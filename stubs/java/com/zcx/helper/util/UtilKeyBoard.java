// Replacement for com.zcx.helper.util.UtilKeyBoard (the app's helper framework, not served by any
// registry): hides the soft keyboard of a field.
package com.zcx.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UtilKeyBoard {

    public static void closeKeybord(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
