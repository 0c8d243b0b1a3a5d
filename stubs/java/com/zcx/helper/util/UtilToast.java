// Replacement for com.zcx.helper.util.UtilToast (the app's helper framework, not served by any
// registry): shows a short Toast with the application context, from any thread.
package com.zcx.helper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public class UtilToast {

    public static void show(final String text) {
        final Context context = AppApplication.application();
        if (text == null || text.isEmpty() || context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
