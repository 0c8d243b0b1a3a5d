/*
 * Builds WelcomeActivity under two preference states and follows the Intent it starts. Without the
 * guide flag it goes to GuidesActivity. With the flag it goes straight to NavigationActivity,
 * whose home page then requests its sections from the server. The server here serves the
 * checked-in stubs/server/data directory instead of replies built in the test. next() polls for a
 * started Intent because the splash can hand over some time after setup.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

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
import android.support.v4.view.ViewPager;

/** The splash hands over to the guide on the first run and to the navigation after it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start("stubs/server/data");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Idles 100 ms before each check and returns null if nothing starts within millis. The first
     * test gives the splash five seconds.
     */
    private Intent next(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageEntersTheApp() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent intent = next(5000);
        assertEquals(GuidesActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuidesActivity guides = Robolectric.buildActivity(GuidesActivity.class, intent).setup().get();
        ViewPager pager = guides.findViewById(R.id.viewpager);
        View enter = guides.findViewById(R.id.iv_enter);
        // The enter button stays hidden on every page except the last, and page 1 is checked as
        // one of the hidden cases.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        // getCount() - 1 is the last page, however many pages the adapter holds.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Entering stores the guide flag, which is what sends the later run straight to
        // navigation.
        assertTrue(BaseApplication.BasePreferences.readIsGuide());
        assertEquals(NavigationActivity.class.getName(), next(1000).getComponent().getClassName());
    }

    @Test
    public void laterRunsGoStraightToTheHomeWhichLoadsFromTheServer() throws Exception {
        BaseApplication.BasePreferences.saveIsGuide(true);
        // A later run is set up as the saved guide flag plus location and storage permissions that
        // are already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent intent = next(1000);
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 10000;
        // Polls up to ten seconds for the recommended-goods request, then checks the area request
        // and that nothing under member/ was called.
        while (!server.saw("index_new/index_recommend_goods") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(server.saw("index_new/index_area_one"));
        assertTrue(server.saw("index_new/index_recommend_goods"));
        assertFalse(server.saw("member/"));
    }
}
