// Replacement for com.zcx.helper.app.AppCallBack (the app's helper framework, not served by any
// registry): marker of the callbacks kept in the application-wide registry (see AppApplication).
package com.zcx.helper.app;

public interface AppCallBack {
}
