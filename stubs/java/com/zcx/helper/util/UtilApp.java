// Replacement for com.zcx.helper.util.UtilApp (the app's helper framework, not served by any
// registry): places a phone call (the dialer when calling is not allowed).
package com.zcx.helper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zcx.helper.app.AppApplication;

public class UtilApp {

    public static void call(String phone) {
        Context context = AppApplication.application();
        Uri uri = Uri.parse("tel:" + phone);
        try {
            context.startActivity(new Intent(Intent.ACTION_CALL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e2) {
                Log.e("UtilApp", "call", e2);
            }
        }
    }
}
