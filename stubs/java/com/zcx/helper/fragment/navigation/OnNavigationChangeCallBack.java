// Replacement for com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack (the app's helper
// framework, not served by any registry): told after each switch of a NavigationManager.
package com.zcx.helper.fragment.navigation;

public interface OnNavigationChangeCallBack {
    /** fragment: the one now shown; index: its place among the added classes (-1 if not added). */
    void onNavigationChange(Object fragment, int index);
}
