/*
 * Checks two parts of sharing: the popup chain opened from the home screen's rl_more button, and
 * the share_id rule of ShareUtils.checkShareUrl. A class-wide server from stubs/server/data
 * answers the home's requests. The first test waits for index_new/index_area_one before touching
 * the menu, so the home has loaded. The menu popup closes when its share row is clicked, and a
 * second popup opens in its place, dimming the window to alpha 0.3 until it closes. The second
 * test needs no server, only the stored user id 7 that the link rule appends.
 */
package com.lc.dsq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.PopupWindow;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.utils.ShareUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing the app from the home tab's "…" menu, and the share link rule. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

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
    public void homeMenuSharesTheAppToWechatWhichIsNotInstalledSoNoShareRewardIsAsked() throws Exception {
        BaseApplication.BasePreferences.saveIsGuide(true);
        BaseApplication.BasePreferences.saveUid("7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The home's first data request must arrive within 10 s, and the 300 ms idle lets its
        // reply be handled before the menu is clicked.
        assertTrue(server.await("index_new/index_area_one", 10000));
        ServerStandIn.idle(300);

        activity.findViewById(R.id.rl_more).performClick();
        // getLatestPopupWindow returns the most recently shown popup, so calling it again after
        // the share click gives the new one.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.ll_share).performClick();
        assertFalse(more.isShowing());

        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The identity check proves the share popup is a new window, not the menu popup reopened.
        assertTrue(share != more && share.isShowing());
        // Window alpha is a float, so it is compared within 0.001.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertNotNull(share.getContentView().findViewById(R.id.share_friends_circle));
        share.getContentView().findViewById(R.id.share_friends).performClick();
        // 500 ms of idling lets the friends click finish before the dismissal and restored alpha
        // of 1 are checked.
        ServerStandIn.idle(500);
        assertFalse(share.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        // saw reports whether member/share_coupon was ever requested; here it must not have been.
        assertFalse(server.saw("member/share_coupon"));
    }

    @Test
    public void shareLinksCarryTheSharersIdOnceExceptForTheSubsidyInvite() {
        BaseApplication.BasePreferences.saveUid("7");
        ShareUtils utils = new ShareUtils();
        // Worked cases: a URL that already has a query gets &share_id=7 appended, and one that
        // already has share_id=3 is left unchanged.
        assertEquals("http://s.example/p?a=1&share_id=7", utils.checkShareUrl("http://s.example/p?a=1", "大商圈"));
        assertEquals("http://s.example/p?share_id=3", utils.checkShareUrl("http://s.example/p?share_id=3", "大商圈"));
        // The subsidy-invite title keeps the URL bare, with no share_id at all.
        assertEquals("http://s.example/p", utils.checkShareUrl("http://s.example/p", "你有100补贴金待领取"));
    }
}
