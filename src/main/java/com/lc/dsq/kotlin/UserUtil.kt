/*
 * Static helpers that report login from the stored uid being non-empty, and return to
 * NavigationActivity, asking its registered callback to show home.
 */
package com.lc.dsq.kotlin

import com.lc.dsq.BaseApplication
import com.lc.dsq.activity.NavigationActivity

class UserUtil {
    companion object{
        fun isLogin(): Boolean {
            return !BaseApplication.BasePreferences.readUid().isEmpty()
        }
        fun goHome() {
            // A failure here, such as a callback that is not a NavigationCallBack, is silently
            // swallowed.
            try {
                BaseApplication.INSTANCE.retainActivity(NavigationActivity::class.java)
                (BaseApplication.INSTANCE.getAppCallBack(NavigationActivity::class.java) as NavigationActivity.NavigationCallBack).onHome()
            } catch (e: Exception) {
            }
        }
    }
}
