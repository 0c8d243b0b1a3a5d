/*
 * Splash screen: it runs full screen, parses the launch intent's scheme, and after the
 * asynchronous layout starts app-root initialization and a timer that opens the next screen. Both
 * use one delay: 3000 ms on a first run, or 200 ms once the guide has been seen. The next screen
 * is NavigationActivity after the guide has been seen, otherwise GuidesActivity.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.utils.DSQSchemeUtil;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.bound.BoundView;

import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity {

    @BoundView(R.id.git_welcome)
    private GifImageView git_welcome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentViewAsy(R.layout.activity_welcome);

        DSQSchemeUtil.parseScheme(getIntent());
    }



    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        long delay = 3000;

        // Once the guide has been seen, the wait is cut to 200 ms and a static image replaces the
        // animation.
        if (BaseApplication.BasePreferences.readIsGuide()) {
            delay = 200;
            git_welcome.setBackgroundResource(R.mipmap.git_welcome_01);
        }



        BaseApplication.INSTANCE.initAppRoot(this, new AppApplication.OnAppRootCallBack() {
            @Override
            public void onSuccess() {


                // When app-root initialization succeeds, this activity finishes.
                finish();
            }
        }, delay);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The guide flag is read again when the timer fires.
                startVerifyActivity(BaseApplication.BasePreferences.readIsGuide() ? NavigationActivity.class : GuidesActivity.class);
                // Passing 0 for both animations disables the transition animation.
                overridePendingTransition(0, 0);
            }
        }, delay);
    }
}
