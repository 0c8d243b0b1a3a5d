/*
 * Opens NewCouponActivity from the wallet's coupon entry and checks the list against one canned
 * collect_list reply shared by the class. The reply's stat counts label the tabs, and its single
 * coupon fills the item title. The same reply answers every tab, so the test checks the query
 * strings each tab sends rather than separate lists. The first request asks for status=0 and
 * time=0; selecting the second and third tabs must ask for status=1 with time=0 and for status=0
 * with time=1.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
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

import java.util.List;

/** My coupons from the wallet, by unused / used / expired. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member_coupon/collect_list", "{\"code\":200,\"message\":\"\",\"stat\":{\"unused\":\"2\",\"been_used\":\"1\","
                        + "\"stale\":\"0\"},\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"5\","
                        + "\"title\":\"满100减10\",\"actual_price\":\"100\",\"virtual_price\":\"10\",\"start_time\":\"2024-01-01\","
                        + "\"end_time\":\"2024-12-31\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void couponsAreListedByStateAndEachTabAsksForItsOwn() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.my_wallet_coupon).performClick();
        // The wallet click only records the start; the recorded intent is then built into
        // NewCouponActivity by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCouponActivity.class.getName(), intent.getComponent().getClassName());

        NewCouponActivity coupons = Robolectric.buildActivity(NewCouponActivity.class, intent).setup().get();
        assertTrue(server.await("member_coupon/collect_list", 5000));
        ServerStandIn.idle(500);
        TabLayout tabs = coupons.findViewById(R.id.cash_tabLayout);
        // Only the first two labels are checked: the unused count 2 and the been_used count 1 come
        // from the stat object.
        assertEquals(3, tabs.getTabCount());
        assertEquals("未使用(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("使用记录(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("满100减10", ((TextView) coupons.findViewById(R.id.item_couponhistory_title)).getText().toString());
        String first = server.lines("member_coupon/collect_list").get(0);
        // The request line is passed as the assertion message, so a failure shows what was sent.
        assertTrue(first, first.contains("user_id=7") && first.contains("&status=0") && first.contains("&time=0"));

        // Both tabs are selected before a single 500 ms idle, so both requests must have gone out
        // by then; anyMatch does not depend on their order.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        ServerStandIn.idle(500);
        List<String> asked = server.lines("member_coupon/collect_list");
        assertTrue(asked.toString(), asked.stream().anyMatch(l -> l.contains("&status=1&time=0")));
        assertTrue(asked.toString(), asked.stream().anyMatch(l -> l.contains("&status=0&time=1")));
    }
}
