/*
 * Shows the activity_sign_in_new layout with a bound image view, and does no data loading or click
 * handling.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class SignInNewActivity extends BaseActivity {
    @BoundView(R.id.iv_signin)
    private ImageView iv_signin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_new);
     }
}
