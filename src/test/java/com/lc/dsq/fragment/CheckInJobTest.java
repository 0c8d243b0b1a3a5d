/*
 * Opens the My tab of the navigation activity against a ServerStandIn server holding a canned sign
 * reply, a month summary and every stub reply, then taps check-in and reads the popup it opens.
 * The second test flips the saved uid between pauses and resumes of one activity and checks the
 * check-in view's visibility after each resume.
 */
package com.lc.dsq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.activity.NavigationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** The daily check-in from the My tab signs the user in and shows the month's rewards. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The month summary drives the popup: total_integral 40 and sign_7_integral 10 are what
        // the first test reads back.
        Path dir = Paths.get(ServerStandIn.data(
                "new_sign/sign", "{\"code\":200,\"message\":\"签到成功\"}",
                "new_sign/get_month_sign", "{\"code\":200,\"message\":\"\",\"single_coupon\":2,\"total_coupon\":6,"
                        + "\"total_integral\":40,\"days\":8,\"sign_3_integral\":5,\"sign_7_integral\":10,"
                        + "\"sign_15_integral\":20,\"sign_30_integral\":50,\"sign_days\":[\"1\",\"2\"]}"));
        Path base = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(base)) {
            // Copies every stub file into the data directory under its relative path; with
            // REPLACE_EXISTING a stub file at the same path overwrites a reply written above.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = dir.resolve(base.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = ServerStandIn.start(dir.toString());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void checkInSignsTheUserAndShowsTheMonthCalendar() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveIsGuide(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        navigation.findViewById(R.id.navigation_my).performClick();
        // The tab asks whether today is signed and for the month summary when shown; both must be
        // answered before check-in is tapped.
        assertTrue(server.await("sign/get_is_sign", 5000));
        assertTrue(server.await("new_sign/get_month_sign", 5000));
        ServerStandIn.idle(300);

        View checkIn = navigation.findViewById(R.id.mycenter_check_in);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        checkIn.performClick();
        assertTrue(server.await("new_sign/sign", 5000));
        // The sign request carries the saved uid as member_id.
        assertTrue(server.lines("new_sign/sign").get(0).contains("member_id=7"));
        ServerStandIn.idle(300);

        // The popup is taken as the latest one the application shadow saw, so no other popup may
        // open after the tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("40", ((TextView) content.findViewById(R.id.tv_total_integral)).getText().toString());
        // The first phase line shows the reply's sign_7_integral (10) with 积分 appended, not
        // sign_3_integral (5).
        assertEquals("10积分", ((TextView) content.findViewById(R.id.tv_phase1_content)).getText().toString());
    }

    @Test
    public void checkInShowsAgainWhenTheUserLogsOutAndBackIn() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveIsGuide(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity navigation = controller.get();
        navigation.findViewById(R.id.navigation_my).performClick();
        ServerStandIn.idle(300);
        // The same view is checked after each resume, so the tab must update this view in place
        // rather than build a new one.
        View checkIn = navigation.findViewById(R.id.mycenter_check_in);

        // A password change logs the account out; the My tab comes back logged out.
        controller.pause();
        // An empty uid counts as logged out: the check-in view must be GONE after the resume.
        BaseApplication.BasePreferences.saveUid("");
        controller.resume();
        ServerStandIn.idle(300);
        assertEquals(View.GONE, checkIn.getVisibility());

        // The login screen saves the account and closes.
        controller.pause();
        // After 300 ms of idling the visibility must already follow the restored uid.
        BaseApplication.BasePreferences.saveUid("7");
        controller.resume();
        ServerStandIn.idle(300);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
    }
}
