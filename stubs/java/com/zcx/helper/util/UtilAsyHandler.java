// Replacement for com.zcx.helper.util.UtilAsyHandler (the app's helper framework, not served by any
// registry): a task that starts itself when made: doHandler() runs off the main thread, then
// doComplete(result) on it.
package com.zcx.helper.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class UtilAsyHandler<T> extends AsyncTask<Object, Object, T> {

    public UtilAsyHandler() {
        // Started once the object (an anonymous subclass, with its own fields) is fully made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    protected T doHandler() {
        return null;
    }

    protected void doComplete(T result) {
    }

    @Override
    protected T doInBackground(Object... params) {
        return doHandler();
    }

    @Override
    protected void onPostExecute(T result) {
        doComplete(result);
    }
}
