// Replacement for com.zcx.helper.http.Http (the app's helper framework, not served by any registry):
// owns the one loading dialog, and holds the server address setting of the HTTP layer.
package com.zcx.helper.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

import com.zcx.helper.app.AppApplication;

public class Http {

    private static final Http INSTANCE = new Http();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /**
     * The setting: when the system property dsq.server (e.g. http://127.0.0.1:8090) is set, it
     * replaces the scheme and host (and port) of the address; the path stays. Unset, the address stands.
     */
    public static String redirect(String url) {
        String server = System.getProperty("dsq.server");
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /** Shows the loading dialog over the current activity. */
    public void show() {
        show(AppApplication.topActivity());
    }

    /** Shows the loading dialog over the given activity (one at a time). */
    public void show(final Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context);
                }
            });
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == context) {
            return;
        }
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try {
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}
