// Replacement for com.zcx.helper.http.AsyCallBack (the app's helper framework, not served by any
// registry): the result callback of one request. The request calls onStart, then onSuccess or onFail,
// then onEnd, each on the main thread; both forms of each are called, callers override the one they need.
package com.zcx.helper.http;

public abstract class AsyCallBack<T> {

    public void onStart(int type) throws Exception {
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onSuccess(String toast, int type, Object object, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onFail(String toast, int type, Object object) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type, Object object) throws Exception {
    }
}
