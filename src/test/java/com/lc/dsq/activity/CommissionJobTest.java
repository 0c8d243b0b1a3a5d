/*
 * Checks the commission screens against a ServerStandIn that answers the brokerage overview,
 * distributor members, their orders, the two withdrawal paths and the income list. The overview
 * test reads figures from the overview reply and follows its buttons through the intents they
 * start. It builds the transfer and withdrawal screens from those intents. Other tests cover the
 * income total, an overview reply with most fields absent, a distributor's orders, and the team
 * screen rebuilt from saved state.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.fragment.MyTeamsFragement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The commission overview and its ways to details, distributors and orders, and the transfer to balance;
 * a distributor's member opens its orders.
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobTest {

    /**
     * Started once for the class; withdraw_balance succeeds, while withdraw answers code 400 with
     * a message.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member_brokerage/brokerage_index", "{\"code\":200,\"message\":\"\",\"data\":{\"general_income\":\"520.00\","
                        + "\"to_yield\":\"40.00\",\"to_audit\":\"10.00\",\"actual_amount\":\"300.00\",\"distribution\":\"6\","
                        + "\"distribution_order\":\"9\",\"pay_pass\":\"true\",\"distribution_general_income\":\"220.00\","
                        + "\"distribution_to_yield\":\"15.00\",\"self_distribution_order\":\"3\","
                        + "\"self_general_income\":\"-3.5\",\"self_to_yield\":\"1.20\"}}",
                "member_distribution/distribution_member", "{\"code\":200,\"level\":{\"one_level\":\"1\",\"two_level\":\"0\"},"
                        + "\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"88\",\"nickname\":\"Lily\","
                        + "\"brokerage\":\"6.00\",\"type\":\"1\"}]}}",
                "member_distribution/distribution_order_view", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[{\"create_time\":\"2024-05-01\",\"price\":\"60.00\",\"brokerage\":\"6.00\"}]}}",
                "member_brokerage/withdraw_balance", "{\"code\":200,\"message\":\"已转入余额\"}",
                "member_brokerage/withdraw", "{\"code\":400,\"message\":\"佣金不足\"}",
                "Distribution/getJingCaiConnission", "{\"code\":200,\"message\":\"\",\"data\":[]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Reads the current text of a TextView on the overview by its id.
     */
    private static String text(CommisionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsTheFiguresAndOpensDetails() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        CommisionActivity commission = Robolectric.buildActivity(CommisionActivity.class).setup().get();
        // Waiting for the request alone is not enough, so the poll below waits until the reply has
        // been applied to the balance field.
        server.await("member_brokerage/brokerage_index", 5000);
        long end = System.currentTimeMillis() + 5000;
        while (!"300.00".equals(text(commission, R.id.commision_balance)) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        // Each field comes from one key of the reply: balance from actual_amount 300.00, dsh from
        // to_audit 10.00, all from general_income 520.00, fxdd from distribution_order 9 and medsy
        // from self_to_yield 1.20.
        assertEquals("300.00", text(commission, R.id.commision_balance));
        assertEquals("10.00", text(commission, R.id.commision_dsh));
        assertEquals("520.00", text(commission, R.id.commision_all));
        assertEquals("9", text(commission, R.id.commision_fxdd));
        // A negative personal income is shown as 0.
        assertEquals("0", text(commission, R.id.commision_me));
        assertEquals("1.20", text(commission, R.id.commision_medsy));

        commission.findViewById(R.id.commision_details).performClick();
        assertEquals(CommisionDetailsActivity.class.getName(), shadowOf(commission).getNextStartedActivity().getComponent().getClassName());
        commission.findViewById(R.id.commision_ll_fxdd).performClick();
        assertEquals(DistributionOrderActivity.class.getName(), shadowOf(commission).getNextStartedActivity().getComponent().getClassName());
        commission.findViewById(R.id.commision_depositbalance).performClick();
        Intent intent = shadowOf(commission).getNextStartedActivity();
        // The balance shown on the overview travels to the transfer screen as the balance extra.
        assertEquals("300.00", intent.getStringExtra("balance"));

        // The transfer to balance is confirmed with the reply's message.
        DepositBalanceActivity transfer = Robolectric.buildActivity(DepositBalanceActivity.class, intent).setup().get();
        ((EditText) transfer.findViewById(R.id.et_price)).setText("50");
        transfer.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("member_brokerage/withdraw_balance", 5000));
        // The typed amount, 50, goes out as price=50 in the first withdraw_balance request line.
        assertTrue(server.lines("member_brokerage/withdraw_balance").get(0).contains("price=50"));
        end = System.currentTimeMillis() + 5000;
        // The screen finishes only after the reply is handled, so the loop waits for that rather
        // than for a fixed time.
        while (!transfer.isFinishing() && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals("已转入余额", ShadowToast.getTextOfLatestToast());
        assertTrue(transfer.isFinishing());

        // A refused withdrawal says why and stays open.
        commission.findViewById(R.id.commision_deposit).performClick();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, shadowOf(commission).getNextStartedActivity()).setup().get();
        // All four inputs of the withdrawal form are filled before submitting.
        for (int id : new int[]{R.id.et_price, R.id.et_account, R.id.et_name, R.id.et_real_name}) {
            ((EditText) deposit.findViewById(id)).setText("9");
        }
        deposit.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("member_brokerage/withdraw", 5000));
        end = System.currentTimeMillis() + 5000;
        // Polls for the refusal toast, which can only appear after the 400 reply arrives.
        while (!"佣金不足".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals("佣金不足", ShadowToast.getTextOfLatestToast());
        // After the code 400 reply the screen is expected to stay open, unlike the transfer screen
        // above.
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void myIncomeWithNoEarningsShowsZero() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        // The income list reply holds an empty data array.
        assertTrue(server.await("Distribution/getJingCaiConnission", 5000));
        // With no entries the sum is shown as ¥0.0.
        assertNotNull(ShopViews.awaitText(income, "¥0.0", 5000));
        assertEquals("¥0.0", ((TextView) income.findViewById(R.id.tv_sum)).getText().toString());
    }

    @Test
    public void anOverviewWithoutPersonalIncomeStillShowsTheFigures() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // The shared server's dsq.server value is kept and restored in finally, after
        // try-with-resources has closed the plain server, so later tests reach the shared one.
        String shared = System.getProperty("dsq.server");
        try (ServerStandIn plain = ServerStandIn.start(ServerStandIn.data("member_brokerage/brokerage_index",
                "{\"code\":200,\"message\":\"\",\"data\":{\"general_income\":\"0.00\",\"actual_amount\":\"12.00\"}}"))) {
            CommisionActivity commission = Robolectric.buildActivity(CommisionActivity.class).setup().get();
            assertTrue(plain.await("member_brokerage/brokerage_index", 5000));
            long end = System.currentTimeMillis() + 3000;
            // A shorter three-second poll; the balance still comes from actual_amount 12.00.
            while (!"12.00".equals(text(commission, R.id.commision_balance)) && System.currentTimeMillis() < end) {
                ServerStandIn.idle(100);
            }
            assertEquals("12.00", text(commission, R.id.commision_balance));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void aDistributorsMemberOpensTheirOrders() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        DistributorActivity distributors = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        // Lily's row is found by nickname from the distribution_member reply and tapped.
        assertTrue(ShopViews.tap(ShopViews.awaitText(distributors, "Lily", 5000)));
        Intent intent = shadowOf(distributors).getNextStartedActivity();
        assertEquals(MyDistributionOrderActivit.class.getName(), intent.getComponent().getClassName());

        MyDistributionOrderActivit orders = Robolectric.buildActivity(MyDistributionOrderActivit.class, intent).setup().get();
        // The orders screen asks for the member's orders with user_id=88, the id of Lily's entry.
        assertTrue(ShopViews.sent(server, "member_distribution/distribution_order_view").contains("user_id=88"));
        // Both the create_time and the price of the one order are expected on the screen.
        assertNotNull(ShopViews.awaitText(orders, "2024-05-01", 3000));
        assertNotNull(ShopViews.text(orders, "60.00"));
    }

    @Test
    public void aTeamScreenRestoredBySystemKeepsEachPagesTabAndLevel() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("hierarchy", 3);
        // The hierarchy of 3 goes in through the intent. recreate() then destroys the activity and
        // builds a new one from its saved state, as the system does.
        ActivityController<MyTeamActivity> team = Robolectric.buildActivity(MyTeamActivity.class, intent).setup();
        ServerStandIn.idle(300);
        team.recreate();
        int pages = 0;
        // The fragments here are the ones the fragment manager restored after recreate.
        for (Fragment page : team.get().getSupportFragmentManager().getFragments()) {
            assertEquals(3, ((MyTeamsFragement) page).cur_hierarchy);
            // android:switcher:<pager id>:<index> is the tag FragmentPagerAdapter gives its pages.
            // Each restored page must therefore match its own tab_index in the pager vp_commlist.
            assertEquals("android:switcher:" + R.id.vp_commlist + ":" + ((MyTeamsFragement) page).tab_index, page.getTag());
            pages++;
        }
        // Guards against the loop passing with no fragments at all.
        assertTrue(pages > 0);
    }
}
