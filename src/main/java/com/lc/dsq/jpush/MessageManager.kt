/*
 * Handles push SDK callbacks: it stores the registration id, clears notifications while the app is
 * in front, and turns the extras JSON into navigation or an in-app dialog.
 * parserNotificationReceived hands off to clearNotification. parserExtras sends skip_type payloads
 * through DsqAdapterUtil.onClickBanner. For push_type 1, 2 or 4 it shows an OpSuccessDialog and
 * then calls pushAction on the current activity, but only if that activity's class is one listed
 * for the type. Shared state lives in BaseApplication; this class holds only a log tag.
 */
package com.lc.dsq.jpush

import android.content.Context
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.lc.dsq.BaseApplication
import com.lc.dsq.activity.CouponActivity
import com.lc.dsq.activity.EnjoyRecordActivity
import com.lc.dsq.activity.EnjoyRecordDetailActivity
import com.lc.dsq.activity.LifeCircleOrderDetailsActivity
import com.lc.dsq.activity.MyStoreValueCardDetailActivity
import com.lc.dsq.dialog.OpSuccessDialog
import com.lc.dsq.utils.DsqAdapterUtil
import org.json.JSONException
import org.json.JSONObject

class MessageManager {

    private val TAG = "[JPushReceiver]"

    ///获取极光推送给予的id
    fun parserRegistrationId(bundle: Bundle) {
        // The !! throws if the bundle has no registration id, and nothing here catches that.
        val id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)!!
        Logger.d(TAG, "接收Registration Id : $id")
        BaseApplication.BasePreferences.savePushId(id)
    }

    ///接收到推送下来的通知
    fun parserNotificationReceived(context: Context, bundle: Bundle) {
        Logger.d(TAG, "接收到推送下来的通知")
        clearNotification(context, bundle)
    }

    ///接受极光下发消息extras是否有跳转地址
    fun parserExtras(extras: String) {
        // extras is a non-null String, so this returns early only for an empty string.
        if (extras.isNullOrEmpty()) return
        try {
            val extras_obj = JSONObject(extras)
            // skip_type wins: when it is present, push_type is ignored even if it is also set.
            if (extras_obj.has("skip_type")) {
                val skip_type = extras_obj.optString("skip_type")
                // optString gives an empty string when link_url is absent, so a missing link does
                // not throw.
                val link_url = extras_obj.optString("link_url")
                DsqAdapterUtil.onClickBanner(BaseApplication.INSTANCE.currentActivity() as Context, skip_type, link_url)
            } else if (extras_obj.has("push_type")) {
                // A non-numeric push_type throws JSONException, which is caught below; values
                // other than 1, 2 or 4, such as 3, do nothing.
                val push_type = extras_obj.getInt("push_type")
                // 弹出提示，并通知当前对应页面刷新
                if (push_type == 1 || push_type == 2 || push_type == 4) {
                    // warn and discription are both required; if either is missing, getString
                    // throws and both the dialog and the refresh are skipped.
                    val warn = extras_obj.getString("warn")
                    var discription = extras_obj.getString("discription")
                    object : OpSuccessDialog(BaseApplication.getApplication().mCurrentActivity.get(), warn, discription) {
                        override fun onCommit(type: Int) {
                        }
                    }.show()
                    // The class string forms are compared, so each cast below runs only when the
                    // current activity is exactly that class.
                    val localActivity : String =  BaseApplication.INSTANCE.currentActivity().javaClass.toString();
                    if (push_type == 1){
                        if (localActivity == EnjoyRecordActivity::class.java.toString()){
                            (BaseApplication.INSTANCE.currentActivity() as EnjoyRecordActivity).pushAction()
                        }else if (localActivity == EnjoyRecordDetailActivity::class.java.toString()){
                            (BaseApplication.INSTANCE.currentActivity() as EnjoyRecordDetailActivity).pushAction()
                        }
                    }
                    if (push_type == 2){
                        if (localActivity == CouponActivity::class.java.toString()){
                            (BaseApplication.INSTANCE.currentActivity() as CouponActivity).pushAction(push_type)
                        }else if (localActivity == MyStoreValueCardDetailActivity::class.java.toString()){
                            (BaseApplication.INSTANCE.currentActivity() as MyStoreValueCardDetailActivity).pushAction()
                        }
                    }
                    if (push_type == 4){
                        if (localActivity == LifeCircleOrderDetailsActivity::class.java.toString()){
                            (BaseApplication.INSTANCE.currentActivity() as LifeCircleOrderDetailsActivity).pushAction(push_type)
                        }
                    }
                }

            }

        } catch (e: JSONException) {
            // Only JSON errors are caught here; any other exception reaches the caller.
            e.printStackTrace()
        }

    }

    ///清除推送的消息
    fun clearNotification(context: Context, bundle: Bundle) {
        val notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)
        Logger.d(TAG, "接收到推送下来的通知的ID: $notifactionId")
        // Clearing happens only in the foreground. An id of 0, which getInt returns when the key
        // is missing, clears every notification instead of one.
        if (BaseApplication.isForeground()) {
            if (notifactionId != 0) {
                JPushInterface.clearNotificationById(context, notifactionId)
            } else {
                JPushInterface.clearAllNotifications(context)
            }
        }
    }

}
