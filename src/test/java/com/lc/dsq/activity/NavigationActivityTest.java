/*
 * Checks that clipboard text starting with DSQBT_ makes NavigationActivity open X5WebActivity
 * once, with the rest of the text as the page and the user id and city added. One server, started
 * from stubs/server/data, is shared by the class. webPagesOpened idles, then empties the
 * application's queue of started activities and keeps only the X5WebActivity url extras. The test
 * then pauses and resumes the home twice and expects no further page, either for the same token or
 * for text without the prefix.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The clipboard hand-off: a copied DSQBT_ token opens its page once when the home comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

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
     * Idles 700 ms, then takes every started activity, not just web pages, so each call reports
     * only what opened since the previous call.
     */
    private static List<String> webPagesOpened() throws InterruptedException {
        ServerStandIn.idle(700);
        List<String> urls = new ArrayList<String>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(X5WebActivity.class.getName())) {
                urls.add(i.getStringExtra("url"));
            }
        }
        return urls;
    }

    @Test
    public void aCopiedTokenOpensItsPageOnceAndOtherTextNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uid and city are saved before the activity is built; they return as the userId and
        // dsq_city query parameters.
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveCity("大庆");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "DSQBT_http://www.mall.example/bt.html?id=5"));

        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class).setup();
        List<String> urls = webPagesOpened();
        assertEquals(1, urls.size());
        Uri page = Uri.parse(urls.get(0));
        assertEquals("/bt.html", page.getPath());
        assertEquals("5", page.getQueryParameter("id"));
        assertEquals("7", page.getQueryParameter("userId"));
        assertEquals("大庆", page.getQueryParameter("dsq_city"));

        // Resuming with the same clip still on the clipboard opens nothing, so a token is acted on
        // only once.
        home.pause().resume();
        assertTrue(webPagesOpened().isEmpty());

        // Without the DSQBT_ prefix the text is ignored, even though it is a page url.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "http://www.mall.example/bt.html?id=6"));
        home.pause().resume();
        assertTrue(webPagesOpened().isEmpty());
    }
}
