// Replacement for com.zcx.helper.activity.AppV4Activity (the app's helper framework, not served by any
// registry): base of every screen. setContentView binds the @BoundView fields; setContentViewAsy
// does the same and then calls onAsyLayoutInit from the main looper; the AppCallBack set here is
// registered under the screen's class.
package com.zcx.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;

public class AppV4Activity extends FragmentActivity {

    protected Context context = this;

    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, findViewById(android.R.id.content));
    }

    /** Sets the layout, binds the fields, then calls onAsyLayoutInit once the main looper gets to it. */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onAsyLayoutInit(savedInstanceState);
                }
            }
        });
    }

    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    public void startVerifyActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void startVerifyActivity(Class<?> target, Intent extras) {
        startActivity(new Intent(extras).setClass(this, target));
    }

    public void setAppCallBack(AppCallBack appCallBack) {
        AppApplication.register(getClass(), appCallBack, this);
    }

    public AppCallBack getAppCallBack(Class<?> key) {
        return AppApplication.callBack(key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.release(this);
    }
}
