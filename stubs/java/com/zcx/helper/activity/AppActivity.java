// Replacement for com.zcx.helper.activity.AppActivity (the app's helper framework, not served by any
// registry): the plain-Activity base; setContentView binds the @BoundView fields.
package com.zcx.helper.activity;

import android.app.Activity;

import com.zcx.helper.bound.BoundViewHelper;

public class AppActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, findViewById(android.R.id.content));
    }
}
