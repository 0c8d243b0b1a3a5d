package com.jungly.gridpasswordview.imebugfixer;

import android.content.Context;
import android.widget.EditText;

/**
 * Replacement for GridPasswordView's ImeDelBugFixedEditText (com.jungly.gridpasswordview, not served
 * by any registry): the field that takes the typed digits.
 */
public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }
}
