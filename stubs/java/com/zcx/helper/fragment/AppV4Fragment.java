// Replacement for com.zcx.helper.fragment.AppV4Fragment (the app's helper framework, not served by any
// registry): base of the fragments. It inflates layoutId() (when given) and binds the @BoundView
// fields, also on a view the subclass makes itself; the AppCallBack set here is registered under the
// fragment's class.
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;

public class AppV4Fragment extends Fragment {

    /** The layout of the fragment; 0 when the subclass makes its view itself. */
    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return BoundViewHelper.boundView(this, inflater.inflate(layoutId(), container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BoundViewHelper.boundView(this, view);
    }

    public void startVerifyActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }

    public void startVerifyActivity(Class<?> target, Intent extras) {
        startActivity(new Intent(extras).setClass(getActivity(), target));
    }

    public void setAppCallBack(AppCallBack appCallBack) {
        AppApplication.register(getClass(), appCallBack, this);
    }

    public AppCallBack getAppCallBack(Class<?> key) {
        return AppApplication.callBack(key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.release(this);
    }
}
