package cn.jpush.android.data;

/**
 * Stand-in for JPush's JPushLocalNotification (cn.jpush, push service, not served by any
 * registry): a notification to show at a given time. The stand-in shows none, so the values are
 * not kept.
 */
public class JPushLocalNotification {

    public void setBuilderId(long builderId) {
    }

    public void setContent(String content) {
    }

    public void setTitle(String title) {
    }

    public void setNotificationId(long notificationId) {
    }

    public void setBroadcastTime(long broadcastTime) {
    }

    public void setExtras(String extras) {
    }
}
