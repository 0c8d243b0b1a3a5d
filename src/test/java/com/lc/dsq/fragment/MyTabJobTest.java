/*
 * Drives the My tab of NavigationActivity against a ServerStandIn and checks what it shows and
 * opens. One server, loaded from stubs/server/data, is started once for the class and closed after
 * all its tests. The second test also starts its own server, whose member/my_list reply is code
 * 500. Each test stores the guide flag and user id 7 before building the activity, clicks the
 * navigation_my entry and waits for the member/my_list request. Started activities are then read
 * from the application's shadow queue, skipping intents until the expected class turns up.
 */
package com.lc.dsq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.activity.MyEvaluationActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab shows the logged-in user's account overview from member/my_list. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    /**
     * Shared by every test of the class: set in startServer and closed in stopServer.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start("stubs/server/data");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theMyTabShowsNameCountsMembershipAndOpensTheSettings() throws Exception {
        // Both preferences are written before the activity is built, so it starts with them; the
        // id 7 is what the request check below looks for.
        BaseApplication.BasePreferences.saveIsGuide(true);
        BaseApplication.BasePreferences.saveUid("7");
        // Granted before setup, so the activity starts with location and storage permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        nav.findViewById(R.id.navigation_my).performClick();
        // assertTrue fails the test if no member/my_list request is seen within 5000 ms.
        assertTrue(server.await("member/my_list", 5000));
        // The first recorded my_list request must carry the saved uid as user_id=7.
        assertTrue(server.lines("member/my_list").get(0).contains("user_id=7"));
        TextView name = nav.findViewById(R.id.my_nackname);
        // The reply is applied after the request, so this polls every 50 ms for up to 5 s; the
        // loop stops as soon as the nickname matches, and the assertEquals after it reports the
        // actual text if the deadline passed.
        long end = System.currentTimeMillis() + 5000;
        while (!"冰城小王".equals(name.getText().toString()) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertEquals("冰城小王", name.getText().toString());
        // The points, membership text and hidden toll_menu3 are checked with no further wait, once
        // the nickname from the same reply is shown.
        assertEquals("860", ((TextView) nav.findViewById(R.id.integral)).getText().toString());
        assertEquals("会员权益2025-12-31到期 ", ((TextView) nav.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, nav.findViewById(R.id.toll_menu3).getVisibility());
        // the banner pictures (the carousel's pager) can be seen
        assertTrue(((android.view.ViewGroup) nav.findViewById(R.id.personal_cneter_advert)).getChildAt(0).getHeight() > 0);
        // The rainbow card slides open and closed.
        nav.findViewById(R.id.rainbow_card).performClick();
        // 400 ms of idling lets the card's slide run before isShown is checked.
        ServerStandIn.idle(400);
        assertTrue(nav.findViewById(R.id.rainbow_card).isShown());

        assertTrue(ShopViews.tap(ShopViews.text(nav, "设置")));
        ServerStandIn.idle(100);
        // getNextStartedActivity pops intents in start order; the loop throws away others started
        // earlier until SettingActivity appears, and null means the queue ran out without it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !SettingActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(intent != null);
    }

    @Test
    public void myEvaluationOpensWhenTheAccountOverviewFailedToLoad() throws Exception {
        // The dsq.server property is saved here and restored in finally, so it holds the same
        // value after this test even if an assertion fails.
        String standIn = System.getProperty("dsq.server");
        // try-with-resources closes this second server on every path; data() builds one whose
        // member/my_list reply is the code 500 JSON.
        try (ServerStandIn failing = ServerStandIn.start(ServerStandIn.data(
                "member/my_list", "{\"code\":500,\"message\":\"系统繁忙\"}"))) {
            BaseApplication.BasePreferences.saveIsGuide(true);
            BaseApplication.BasePreferences.saveUid("7");
            NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            nav.findViewById(R.id.navigation_my).performClick();
            assertTrue(failing.await("member/my_list", 5000));
            // 300 ms of idling gives the failed reply time to be handled before the evaluation
            // entry is tapped.
            ServerStandIn.idle(300);

            assertTrue(ShopViews.tap(ShopViews.text(nav, "我的评价")));
            // The first wait for a started intent is 1000 ms, and each later one while skipping
            // other screens is 100 ms.
            Intent intent = ShopViews.next(1000);
            while (intent != null && !MyEvaluationActivity.class.getName().equals(intent.getComponent().getClassName())) {
                intent = ShopViews.next(100);
            }
            assertTrue(intent != null);
        } finally {
            System.setProperty("dsq.server", standIn);
        }
    }
}
