package com.module.selector;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the image selector module's MultiImageSelectorActivity (com.module.selector, the
 * photo album, not served by any registry). There is no album here: the user picks nothing, so the
 * activity ends at once with RESULT_CANCELED and no "select_result".
 */
public class MultiImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
