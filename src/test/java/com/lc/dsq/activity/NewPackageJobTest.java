/*
 * Covers the novice gift page opened from the new_package banner, with a fresh server per test
 * that stopServer closes. open(status) starts the server with an index reply whose
 * gift_integral_status is the given value, fires the banner from a bare Activity, builds
 * NewPackageActivity from the recorded intent and waits for the goods title to show. The tests
 * check the counters, the closed and opened looks, a share that never completes, a failed index
 * load, and a reply without goods.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.dialog.NewPackageDialog;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Banner 'new_package' → NewPackageActivity; the red packet is claimed only after a finished share. */
@RunWith(RobolectricTestRunner.class)
public class NewPackageJobTest {

    private ServerStandIn server;

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * status is inserted verbatim as gift_integral_status; the tests pass "0" for a closed packet
     * and "1" for an opened one.
     */
    private NewPackageActivity open(String status) throws Exception {
        server = ServerStandIn.start(ServerStandIn.data("novice_gift/index", "{\"code\":200,\"message\":\"\",\"data\":{"
                + "\"gift_integral_status\":\"" + status + "\",\"gift_integral\":20,\"gift_integral_num\":\"128\","
                + "\"novice_gift_rule\":\"新用户专享\",\"novice_goods\":[{\"id\":\"61\",\"title\":\"新人水杯\",\"price\":\"29.90\","
                + "\"integral_price\":\"9.90\",\"integral_max\":\"20\",\"member_id\":\"3\",\"novice_gift\":\"1\"}]}}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "new_package", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPackageActivity.class.getName(), intent.getComponent().getClassName());
        NewPackageActivity gift = Robolectric.buildActivity(NewPackageActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // Polls in 100 ms steps for up to 5 s, using MessageJobTest.shows to search the decor view
        // for the goods title; the assertion after the loop fails if it never appears.
        while (!MessageJobTest.shows(gift.getWindow().getDecorView(), "新人水杯") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(MessageJobTest.shows(gift.getWindow().getDecorView(), "新人水杯"));
        return gift;
    }

    @Test
    public void tappingThePacketOffersTheShareAndAFailedShareClaimsNothing() throws Exception {
        NewPackageActivity gift = open("0");
        // gift_integral_num 128 and gift_integral 20 from the reply fill these two views.
        assertEquals("128", ((TextView) gift.findViewById(R.id.tv_people)).getText().toString());
        assertEquals("20", ((TextView) gift.findViewById(R.id.tv_cash)).getText().toString());
        assertNotNull(ShopViews.text(gift, "活动规则"));
        assertNotNull(ShopViews.text(gift, "分享"));
        // Before the tap, the latest dialog may be none or any other dialog, but not a
        // NewPackageDialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof NewPackageDialog));

        // The uid is saved only after the page load, so the index request sent by the tap is the
        // second recorded line and carries user_id=7.
        BaseApplication.BasePreferences.saveUid("7");
        gift.findViewById(R.id.iv_kai).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!(ShadowDialog.getLatestDialog() instanceof NewPackageDialog) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof NewPackageDialog);
        // Index 1 is the request caused by the tap; index 0 is the page load, made before any uid
        // was saved.
        assertTrue(server.lines("novice_gift/index").get(1).contains("user_id=7"));

        // The share stand-in never completes, so the packet stays closed and is not claimed.
        share.findViewById(R.id.iv_wx).performClick();
        // After the share button, the dialog closes, no receive_gift_integral request is sent and
        // the closed packet stays visible.
        ServerStandIn.idle(500);
        assertFalse(share.isShowing());
        assertFalse(server.saw("novice_gift/receive_gift_integral"));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.iv_kai).getVisibility());
    }

    @Test
    public void anOpenedPacketShowsItsOpenedLook() throws Exception {
        NewPackageActivity gift = open("1");
        // With status "1" the closed packet is gone and the opened layout shows.
        assertEquals(View.GONE, gift.findViewById(R.id.iv_kai).getVisibility());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.ll_kaihou).getVisibility());
    }

    @Test
    public void theRuleTappedAfterAFailedPageLoadLeavesTheScreenOpen() throws Exception {
        // A code 400 reply carrying only a message; the page must still be built so the rule icon
        // can be tapped.
        server = ServerStandIn.start(ServerStandIn.data("novice_gift/index", "{\"code\":400,\"message\":\"活动未开始\"}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "new_package", "");
        NewPackageActivity gift = Robolectric.buildActivity(NewPackageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(server.await("novice_gift/index", 5000));
        ServerStandIn.idle(300);

        gift.findViewById(R.id.iv_rule).performClick();
        // Tapping the rule after the failed load must not finish the activity.
        assertFalse(gift.isFinishing());
    }

    @Test
    public void aPageWithoutGoodsStillShowsTheGiftCounts() throws Exception {
        // The reply has no novice_goods and no rule text, so the wait is on the people count
        // rather than a goods title.
        server = ServerStandIn.start(ServerStandIn.data("novice_gift/index", "{\"code\":200,\"message\":\"\",\"data\":{"
                + "\"gift_integral_status\":\"0\",\"gift_integral\":20,\"gift_integral_num\":\"128\"}}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "new_package", "");
        NewPackageActivity gift = Robolectric.buildActivity(NewPackageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNotNull(ShopViews.awaitText(gift, "128", 5000));
        assertEquals("20", ((TextView) gift.findViewById(R.id.tv_cash)).getText().toString());
    }
}
