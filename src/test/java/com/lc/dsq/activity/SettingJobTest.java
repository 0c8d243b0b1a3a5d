/*
 * Opens SettingActivity and AboutUsActivity against fixed replies and checks the update check, the
 * hotline message and logout. The data directory is kept in a static field so one test can
 * overwrite the check_update reply file and write the original body back in finally. In these
 * replies, code 201 on check_update comes with the no-newer-version message. Code 404 on the
 * hotline endpoint makes About Us show the server's message as a toast. idleFor waits for toasts
 * because each one appears some time after the click that caused it.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Settings: check for updates, about us (the hotline, or why there is none), and log out (which also tells the server). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    private static ServerStandIn server;
    /**
     * The directory holding the reply files, one <endpoint>.json per endpoint, as the second
     * test's Files.write shows.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = ServerStandIn.data("index/check_update", "{\"code\":201,\"message\":\"当前已是最新版本\",\"data\":{}}",
                "Merchant_member/web_hotline", "{\"code\":404,\"message\":\"客服电话暂未开通\"}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Idles in 50 ms steps until the toast has shown or five seconds have passed. It never fails
     * on its own, so the caller asserts afterwards.
     */
    private static void idleFor(String toast) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!ShadowToast.showedToast(toast) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
    }

    @Test
    public void theUserChecksForUpdatesAndLogsOut() throws Exception {
        // A saved uid makes the exit row visible, and the same uid is sent as user_id on logout.
        BaseApplication.BasePreferences.saveUid("7");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_exit).getVisibility());
        ServerStandIn.idle(1000); // the update row drops taps within a second of the last one (NetUtils.isFastClick)
        setting.findViewById(R.id.setting_check_update).performClick();
        idleFor("已是最新版本");
        assertTrue(ShadowToast.showedToast("已是最新版本"));
        // A code 201 reply leaves the red dot hidden.
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.is_update_tips).getVisibility());

        setting.findViewById(R.id.setting_aboutus).performClick();
        // About Us is built from the Intent the click started, and it asks for the hotline when it
        // is created.
        Robolectric.buildActivity(AboutUsActivity.class, ShopViews.next(1000)).setup();
        idleFor("客服电话暂未开通");
        assertTrue(ShadowToast.showedToast("客服电话暂未开通"));

        setting.findViewById(R.id.setting_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_true).performClick();
        // Logout clears the stored uid to an empty string and finishes the screen.
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertTrue(setting.isFinishing());
        // The logout request arrives after the click returns, so the test waits up to five seconds
        // for it.
        assertTrue(server.await("member/app_logout", 5000));
        assertTrue(server.lines("member/app_logout").get(0).contains("user_id=7"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndTheRedDotAndAGuestCannotLogOut() throws Exception {
        // Overwrites the reply so the next check reports a newer version. The finally block
        // restores the code 201 body for any later test.
        Files.write(Paths.get(data, "index/check_update.json"), ("{\"code\":200,\"message\":\"\",\"data\":{\"versions\":\"9.9\","
                + "\"url\":\"http://x/app.apk\",\"force\":\"1\",\"explain\":\"修复问题\"}}").getBytes(StandardCharsets.UTF_8));
        try {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // No uid is saved in this test, so the exit row is gone.
            assertEquals(View.GONE, setting.findViewById(R.id.setting_exit).getVisibility());
            ServerStandIn.idle(1000);
            setting.findViewById(R.id.setting_check_update).performClick();
            long end = System.currentTimeMillis() + 5000;
            // Polls until a dialog exists, because the update dialog opens only after the reply
            // arrives.
            while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("修复问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(View.VISIBLE, setting.findViewById(R.id.is_update_tips).getVisibility());
            // The red-dot state is also stored in preferences, not only shown on screen.
            assertTrue(BaseApplication.BasePreferences.readUpdateTips());
        } finally {
            Files.write(Paths.get(data, "index/check_update.json"),
                    "{\"code\":201,\"message\":\"当前已是最新版本\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        }
    }
}
