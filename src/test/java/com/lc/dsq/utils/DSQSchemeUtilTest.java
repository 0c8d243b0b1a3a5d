package com.lc.dsq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A link that opens the app is kept by the splash and replayed once by the home through the router. */
@RunWith(RobolectricTestRunner.class)
public class DSQSchemeUtilTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start("stubs/server/data");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    @Test
    public void aLinkWithoutSkipTypeOrAnOpaqueOneIsNotKept() {
        // globalData is static, so the flag is set false first; the final assertion then reflects
        // only these three launches.
        BaseApplication.globalData.b_cache_scheme = false;
        Robolectric.buildActivity(WelcomeActivity.class, view("dsq://open?link_url=31")).create();
        // This URI is opaque, so it has no hierarchical query, and the skip_type=shop in its text
        // must not set the flag.
        Robolectric.buildActivity(WelcomeActivity.class, view("mailto:a@b.example?skip_type=shop")).create();
        // A launch with no intent data must not set the flag either.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        assertFalse(BaseApplication.globalData.b_cache_scheme);
    }

    @Test
    public void theHomeOpensTheLinkedScreenOnceAfterTheSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseApplication.BasePreferences.saveIsGuide(true);
        // Only create() runs on the splash, which is enough for the link to be kept.
        Robolectric.buildActivity(WelcomeActivity.class, view("dsq://open?skip_type=shop&link_url=31")).create();
        assertTrue(BaseApplication.globalData.b_cache_scheme);

        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class).setup();
        Intent opened;
        // Intents are popped until ShopDetailsActivity turns up; if none did, opened is null and
        // the getStringExtra call below fails the test.
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !opened.getComponent().getClassName().equals(ShopDetailsActivity.class.getName()));
        assertEquals("31", opened.getStringExtra("shop_id"));
        assertFalse(BaseApplication.globalData.b_cache_scheme);

        // A pause and resume, then 700 ms of idling, give the home a second chance to replay; the
        // loop drains every remaining intent, and none may be ShopDetailsActivity.
        home.pause().resume();
        ServerStandIn.idle(700);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(ShopDetailsActivity.class.getName()));
        }
    }
}
