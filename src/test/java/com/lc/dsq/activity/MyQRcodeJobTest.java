/*
 * Drives the My tab's QR-code entry under Robolectric against a ServerStandIn that each test
 * starts from its own data directory. startDataWith builds that directory from the given
 * path/reply pairs and adds the shared start data. openMyTab logs in as user 7, opens the My tab,
 * waits for member/my_list and empties the queue of started activities. Each test then taps the QR
 * entry, and the userName in the MyQrCode reply picks the branch: a non-empty name opens
 * ExtMyQRcodeActivity showing the code twice, and an empty one shows a dialog whose commit button
 * opens RainbowMemberCenterActivity.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** My tab → 'my QR' → ExtMyQRcodeActivity, gated by the invite code from extension/MyQrCode. */
@RunWith(RobolectricTestRunner.class)
public class MyQRcodeJobTest {

    /**
     * Per-test server, assigned as the first step of each test method and closed by stopServer
     * after it.
     */
    private ServerStandIn server;

    @After
    public void stopServer() {
        server.close();
    }

    /** The start data (home and My tab) plus the given replies. */
    static String startDataWith(String... replies) throws Exception {
        // The directory returned by ServerStandIn.data holds the given replies; the shared files
        // are merged into it below.
        Path dir = Paths.get(ServerStandIn.data(replies));
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Maps each shared file to the same relative path under dir, e.g.
                // stubs/server/data/a/b.json goes to dir/a/b.json.
                Path to = dir.resolve(from.relativize(f).toString());
                // Only regular files missing from the target are copied, so a reply passed in
                // replies wins over a shared file at the same path; directories are created as
                // needed rather than copied.
                if (Files.isRegularFile(f) && !Files.exists(to)) {
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dir.toString();
    }

    static NavigationActivity openMyTab(ServerStandIn server) throws Exception {
        // The uid is saved before the activity is built; the share_id=7 check in the first test
        // depends on it.
        BaseApplication.BasePreferences.saveUid("7");
        // Location and storage permissions are granted before setup, so NavigationActivity starts
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        navigation.findViewById(R.id.navigation_my).performClick();
        // Waits up to 8000 ms for the My tab's list request, then idles 500 ms so its reply is
        // handled.
        assertTrue(server.await("member/my_list", 8000));
        ServerStandIn.idle(500);
        // Pops every activity started so far until the queue is empty, so later
        // getNextStartedActivity calls see only what the QR tap starts.
        while (shadowOf(navigation).getNextStartedActivity() != null) {
            // only what the My tab opens from here on counts
        }
        return navigation;
    }

    /**
     * Only userName varies, e.g. qrReply("") yields "userName":"", which the second test uses for
     * the branch without an invite code.
     */
    private static String qrReply(String userName) {
        return "{\"code\":200,\"message\":\"\",\"data\":{\"userName\":\"" + userName + "\",\"qr_code_file\":\"qr/7.png\","
                + "\"condition\":\"1\",\"one_goods\":[]}}";
    }

    @Test
    public void inviteCodeHolderSeesHisCode() throws Exception {
        server = ServerStandIn.start(startDataWith("extension/MyQrCode", qrReply("DSQ7788")));
        NavigationActivity navigation = openMyTab(server);
        navigation.findViewById(R.id.my_qrcode).performClick();
        assertTrue(server.await("extension/MyQrCode", 5000));
        // The first recorded line for the path must carry share_id=7, the uid saved in openMyTab.
        assertTrue(server.lines("extension/MyQrCode").get(0).contains("share_id=7"));
        Intent intent = null;
        // Polls in 100 ms idle steps for up to 3 s, because the activity starts only after the
        // reply is handled.
        long end = System.currentTimeMillis() + 3000;
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            intent = shadowOf(navigation).getNextStartedActivity();
        }
        assertEquals(ExtMyQRcodeActivity.class.getName(), intent.getComponent().getClassName());

        ExtMyQRcodeActivity qr = Robolectric.buildActivity(ExtMyQRcodeActivity.class, intent).setup().get();
        TextView code = qr.findViewById(R.id.tv_code);
        // The code view fills asynchronously, so the test waits up to 5 s for the name before
        // asserting the exact text on both code views.
        end = System.currentTimeMillis() + 5000;
        while (!code.getText().toString().contains("DSQ7788") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals("邀请码:DSQ7788", code.getText().toString());
        assertEquals("邀请码:DSQ7788", ((TextView) qr.findViewById(R.id.tv_code1)).getText().toString());
    }

    @Test
    public void withoutAnInviteCodeTheUserIsSentToOpenTheRainbowCard() throws Exception {
        server = ServerStandIn.start(startDataWith("extension/MyQrCode", qrReply("")));
        NavigationActivity navigation = openMyTab(server);
        navigation.findViewById(R.id.my_qrcode).performClick();
        assertTrue(server.await("extension/MyQrCode", 5000));
        // Once the reply is handled, no activity may have started; the dialog appears instead, and
        // only its commit button starts RainbowMemberCenterActivity.
        ServerStandIn.idle(300);
        assertNull(shadowOf(navigation).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先开通彩虹卡", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals(RainbowMemberCenterActivity.class.getName(),
                shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
    }
}
