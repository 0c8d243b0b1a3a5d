/*
 * Covers the message list screen and the handling of JPush broadcasts. A class-wide server answers
 * the message list, delete and enjoy_num endpoints. shows() searches a view tree for a TextView
 * with exactly the given text, broadcast() delivers an intent to this app and idles, and started()
 * drains the queue of started activities. One test lists, opens and deletes a message. The other
 * sends registration, notification-opened and custom-message broadcasts and checks the saved push
 * id, the screens started, the dialog shown and the reload of the open screen.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Read my messages, and the pushed notifications JPushReceiver / MessageManager handle. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member_message/message_list", "{\"code\":200,\"message\":\"\",\"data\":{\"total\":2,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[{\"id\":\"31\",\"title\":\"发货通知\",\"content\":\"您的订单已发货\","
                        + "\"create_time\":\"2024-05-01\",\"is_read\":\"0\"},{\"id\":\"32\",\"title\":\"活动通知\","
                        + "\"content\":\"周末大促\",\"create_time\":\"2024-05-02\",\"is_read\":\"1\"}]}}",
                "member_message/deleted", "{\"code\":200,\"message\":\"已删除\"}",
                "xuexiong_prom_info/enjoy_num", "{\"code\":200,\"message\":\"\",\"data\":[]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Depth-first search that needs an exact text match, so partial text is not found. A null view
     * gives false, since instanceof fails. It is package-private so other tests reuse it.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setPackage confines delivery to this app's receivers, and the 200 ms idle lets them and any
     * work they post run before the caller checks the results.
     */
    private static void broadcast(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        ServerStandIn.idle(200);
    }

    /**
     * Pops intents until the shadow returns null, so each call also empties the queue; a second
     * call right after returns an empty list.
     */
    private static List<String> started() {
        List<String> names = new ArrayList<String>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void messagesAreListedOpenedAndDeleted() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View root = messages.getWindow().getDecorView();
        // Waits up to 5 s for the second message to be shown, so both rows have loaded before
        // anything is checked.
        long end = System.currentTimeMillis() + 5000;
        while (!shows(root, "活动通知") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        // The list request carries the saved uid.
        assertTrue(server.lines("member_message/message_list").get(0).contains("user_id=7"));
        // The heading count comes from the reply's total of 2.
        assertTrue(shows(root, "消息(2)"));
        assertTrue(shows(root, "您的订单已发货"));

        // findViewById returns the first matching row; the assertions below expect it to belong to
        // message 31.
        View row = messages.findViewById(R.id.item_message_title);
        row.performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("member_message/detail?message_id=31"));

        // A long click opens a menu dialog; the idle lets it show before getLatestDialog reads it.
        row.performLongClick();
        ServerStandIn.idle(200);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除消息", menu.getAdapter().getItem(0));
        // Picking the first entry, delete, sends the delete request for message 31.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertTrue(server.await("member_message/deleted", 5000));
        assertTrue(server.lines("member_message/deleted").get(0).contains("message_id=31"));
        // Polls for up to 3 s until the deleted message's title is gone; the other message must
        // stay.
        end = System.currentTimeMillis() + 3000;
        while (shows(root, "发货通知") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(!shows(root, "发货通知"));
        assertTrue(shows(root, "活动通知"));
    }

    @Test
    public void pushBroadcastsSaveTheIdOpenTheLinkAndRefreshTheOpenScreen() throws Exception {
        // The registration id is kept to be sent with the next login.
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-18"));
        // The registration broadcast stores its id in the preferences.
        assertEquals("reg-18", BaseApplication.BasePreferences.readPushId());

        // A tapped notification brings up the navigation and follows its skip_type from the current screen.
        BaseApplication.BasePreferences.saveUid("7");
        EnjoyRecordActivity records = Robolectric.buildActivity(EnjoyRecordActivity.class).setup().get();
        assertTrue(server.await("xuexiong_prom_info/enjoy_num", 5000));
        // Drains the activity starts made so far, so the list read after the broadcast holds only
        // what the notification started.
        started();
        // The notification extras carry skip_type member_card and an empty link_url; both
        // NavigationActivity and MemberActivity must be started.
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"skip_type\":\"member_card\",\"link_url\":\"\"}"));
        List<String> names = started();
        assertTrue(names.toString(), names.contains(NavigationActivity.class.getName()));
        assertTrue(names.toString(), names.contains(MemberActivity.class.getName()));

        // A custom message with push_type 1 shows its notice and reloads the open enjoy-record screen.
        int loads = server.lines("xuexiong_prom_info/enjoy_num").size();
        // push_type 1 with warn and description shows a dialog with the warn text and makes the
        // open enjoy-record screen ask for enjoy_num once more.
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"data\":{\"push_type\":1,\"warn\":\"兑换成功\",\"discription\":\"已兑换1瓶\"}}"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(shows(notice.getWindow().getDecorView(), "兑换成功"));
        long end = System.currentTimeMillis() + 5000;
        while (server.lines("xuexiong_prom_info/enjoy_num").size() == loads && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals(loads + 1, server.lines("xuexiong_prom_info/enjoy_num").size());

        // A broadcast without extras and a message without its description are dropped quietly.
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"data\":{\"push_type\":1,\"warn\":\"再次\"}}"));
        assertTrue(started().isEmpty());
        assertTrue(!records.isFinishing());
    }
}
