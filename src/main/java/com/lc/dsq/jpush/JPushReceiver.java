/*
 * Routes JPush broadcasts by their intent action. Registration IDs and arriving notifications go
 * straight to a MessageManager. Custom messages are parsed as JSON and forwarded only while the
 * app is in the foreground. A tapped notification launches NavigationActivity with the push extras
 * and then passes those extras to the same manager. Every branch runs inside one try block, so an
 * exception from parsing or dispatch is printed and swallowed instead of escaping the receiver;
 * printBundle only builds a log string.
 */
package com.lc.dsq.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.NavigationActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "[JPushReceiver]";
    /**
     * Shared by all dispatch branches and by the helpers below, so registration, arrival and click
     * handling all go through one manager.
     */
    private MessageManager messageManager = new MessageManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Logging happens before dispatch, so every action is logged with its extras,
            // including actions that fall through to the unhandled branch.
            Logger.d(TAG, " onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                messageManager.parserRegistrationId(bundle);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                messageManager.parserNotificationReceived(context, bundle);//收到推送
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "用户点击打开了通知");

                // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
                // removes any activities above an existing NavigationActivity in its task instead
                // of stacking another copy.
                Intent mIntent = new Intent(context, NavigationActivity.class);
                mIntent.putExtras(bundle);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);
                openNotification(context, bundle);//通知点击
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // A failure in any branch ends here; the broadcast is dropped after the stack trace is
            // printed.
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key. The notification ID is read with getInt and the
        // connection flag with getBoolean. The extra JSON is expanded into one line per inner key,
        // and every other key is printed through its generic value.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A missing or empty extra writes an info log and adds nothing to the result.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For example, an extra of {"a":"1","b":"2"} adds two lines, each starting
                    // with the outer extra key and then showing "a - 1" and "b - 2", in the
                    // JSONObject's key order.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is logged, and only that key is left out; the other
                    // keys are still printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * The message body itself is parsed as a JSON object holding a "data" object. getString throws
     * a JSONException when "discription" is missing, so such a message lands in the catch below
     * and nothing is forwarded.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String description = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);

        // An empty body is skipped without parsing.
        if (!description.isEmpty()) {
            try {
                JSONObject json = new JSONObject(description);
                JSONObject data = json.optJSONObject("data");
                String discription = data.getString("discription");
                // While the app is in the background, the parsed data is dropped here and not
                // passed on.
                if (BaseApplication.isForeground()) {
                    messageManager.parserExtras(data.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //打开通知
    private void openNotification(Context context, Bundle bundle) {
        // Passes the raw extra string to the same parserExtras used for foreground custom
        // messages, so clicked notifications and custom messages share one handler.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        messageManager.parserExtras(extras);
    }

    //生成通知
    private void showNotification(Context context, String title, String message, String extras) {

        // The cast keeps only the low 32 bits of the millisecond clock, so the ID can be negative.
        // Calls in different milliseconds get different IDs.
        int notificationId = (int) System.currentTimeMillis();
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(message);
        ln.setTitle(title);
        ln.setNotificationId(notificationId);
        // A broadcast time of now schedules the local notification to show at once.
        ln.setBroadcastTime(System.currentTimeMillis());// 设置定时推送的时间
        ln.setExtras(extras);
        JPushInterface.addLocalNotification(BaseApplication.getApplication(), ln);
    }
}
