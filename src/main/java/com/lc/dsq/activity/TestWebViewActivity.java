/*
 * Loads an image from a fixed remote address into the layout's rounded-corner image view through
 * GlideLoader when the activity is created.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.lc.dsq.R;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.glide.GlideLoader;

public class TestWebViewActivity extends com.lc.dsq.activity.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_webview);
        CustomRoundAngleImageView iv = (CustomRoundAngleImageView) findViewById(R.id.iv);

        GlideLoader.getInstance().get("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it" +
                "/u=384745833,242528507&fm=200&gp=0.jpg", iv);
    }

}
