// Replacement for com.zcx.helper.receiver.AppReceiver (the app's helper framework, not served by any
// registry): a BroadcastReceiver whose action is its class's toString(), which the app sends.
package com.zcx.helper.receiver;

import android.content.BroadcastReceiver;

public abstract class AppReceiver extends BroadcastReceiver {

    public String createAction() {
        return getClass().toString();
    }
}
