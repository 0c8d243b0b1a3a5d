/*
 * Tests card redemption and the wine and virtual voucher lists. Each test starts its own
 * ServerStandIn in try-with-resources, so replies differ per test and the server closes when the
 * test ends. ServerStandIn.data returns a folder path in which each endpoint's reply is a file
 * named after the endpoint plus .json. Two tests rewrite such a file mid-test to change the next
 * reply. redeem is the shared path: load the rules, type an account and password, submit, and wait
 * for the reply.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Redeeming a wine exchange card by its account and password; the wallet's wine and virtual voucher tabs. */
@RunWith(RobolectricTestRunner.class)
public class WineExchangeJobTest {

    /**
     * Reply for realy_card/exchange with a rule text and one shop listed under shop_4.
     * theRuleShowsWhenNoShopIsListed uses a reply without that list.
     */
    private static final String SHOPS = "{\"code\":200,\"data\":{\"rule\":\"每卡兑换一次\",\"shop_4\":"
            + "[{\"member_id\":\"12\",\"title\":\"Bar\",\"logo\":\"x.png\"}]}}";

    /**
     * The server passed in must already hold replies for realy_card/exchange and
     * Virtual_Give/give_by_account. The activity is returned so callers can check whether it
     * finished.
     */
    private static WineExchangeActivity redeem(ServerStandIn server) throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        WineExchangeActivity exchange = Robolectric.buildActivity(WineExchangeActivity.class).setup().get();
        assertTrue(server.await("realy_card/exchange", 5000));
        ServerStandIn.idle(300);
        // The rule text from the reply fills tv_content before anything is typed.
        assertEquals("每卡兑换一次", ((TextView) exchange.findViewById(R.id.tv_content)).getText().toString());
        ((EditText) exchange.findViewById(R.id.et_account)).setText(" A100 ");
        ((EditText) exchange.findViewById(R.id.et_password)).setText("P200");
        // The account is typed with spaces around it. The request must hold it trimmed, as
        // account=A100 directly followed by the next parameter.
        exchange.findViewById(R.id.tv_exchangenow).performClick();
        assertTrue(server.await("Virtual_Give/give_by_account", 5000));
        ServerStandIn.idle(300);
        return exchange;
    }

    @Test
    public void aRedeemedCardLeadsToTheVouchers() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("realy_card/exchange", SHOPS,
                "Virtual_Give/give_by_account", "{\"code\":200,\"message\":\"兑换成功\"}",
                "member_coupon/collect_list", "{\"code\":200,\"stat\":{\"unused\":\"1\"},\"data\":{\"total\":1,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[{\"id\":\"8\",\"title\":\"Bar coupon\"}]}}"))) {
            WineExchangeActivity exchange = redeem(server);
            String line = server.lines("Virtual_Give/give_by_account").get(0);
            assertTrue(line, line.contains("user_id=7") && line.contains("account=A100&") && line.contains("password=P200"));
            Dialog done = ShadowDialog.getLatestDialog();
            assertEquals("兑换成功", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
            // Tapping to see the vouchers starts CouponActivity on tab index 2 and finishes the
            // exchange screen.
            done.findViewById(R.id.tv_gotosee).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("switch_index", -1));
            assertTrue(exchange.isFinishing());
            CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
            // The coupon list shows the coupon from the member_coupon/collect_list reply.
            assertNotNull(ShopViews.awaitText(coupons, "Bar coupon", 5000));
        }
    }

    @Test
    public void aRefusedCardShowsTheServersReason() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("realy_card/exchange", SHOPS,
                "Virtual_Give/give_by_account", "{\"code\":400,\"message\":\"卡号或密码错误\"}"))) {
            WineExchangeActivity exchange = redeem(server);
            // A refused card toasts the server's message, and the exchange screen stays open for
            // another try.
            assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(exchange.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theWalletsVoucherTabsShowTheirRows() throws Exception {
        // One voucher row serves both wine-voucher list endpoints, so every tab can find code
        // W100.
        String wine = "{\"code\":200,\"data\":{\"data\":[{\"id\":\"5\",\"offset_num\":\"2\",\"code\":\"W100\","
                + "\"shop_address\":\"Bar street\",\"create_time\":\"1700000000\",\"give_time\":\"0\",\"end_time\":\"\"}]}}";
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("wine_voucher/wine_voucher_list", wine,
                "wine_voucher/give_or_receive_list", wine,
                "member_order/virtual_list", "{\"code\":200,\"total_page\":1,\"list\":[{\"id\":\"8\","
                        + "\"goods_title\":\"Massage voucher\",\"code\":\"V300\",\"price\":\"30\"}]}"))) {
            BaseApplication.BasePreferences.saveUid("7");
            MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
            // rl_coupon_code opens the voucher screen.
            wallet.findViewById(R.id.rl_coupon_code).performClick();
            Intent intent = ShopViews.next(1000);
            assertEquals(WineVoucherActivity.class.getName(), intent.getComponent().getClassName());
            WineVoucherActivity vouchers = Robolectric.buildActivity(WineVoucherActivity.class, intent).setup().get();
            String[] tabs = {"我的酒券", "已赠送", "已过期"};
            for (int i = 0; i < tabs.length; i++) {
                ShopViews.text(vouchers, tabs[i]).performClick();
                ServerStandIn.idle(500);
                // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>,
                // so the i-th tab's fragment is found by that tag.
                Fragment tab = vouchers.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
                assertNotNull(tabs[i], ShopViews.text(tab.getView(), "W100"));
                if (i == 2) {
                    assertNull("an expired voucher is not given", ShopViews.text(tab.getView(), "赠送"));
                }
            }
            // At least one list request sent while switching tabs carried status=2.
            assertTrue(ShopViews.sent(server, "wine_voucher/wine_voucher_list").contains("status=2"));
            // ll_1 switches to the virtual voucher codes, which come from
            // member_order/virtual_list and are shown after a code label.
            vouchers.findViewById(R.id.ll_1).performClick();
            assertNotNull(ShopViews.awaitText(vouchers, "券码：V300", 5000));
        }
    }

    @Test
    public void loadingMoreUsedVouchersKeepsTheFirstPage() throws Exception {
        String data = ServerStandIn.data("wine_voucher/wine_voucher_log",
                "{\"code\":200,\"data\":{\"data\":[{\"code\":\"W100\",\"num\":\"1\",\"create_time\":\"1700000000\"}]}}");
        try (ServerStandIn server = ServerStandIn.start(data)) {
            BaseApplication.BasePreferences.saveUid("7");
            WineVoucherActivity vouchers = Robolectric.buildActivity(WineVoucherActivity.class).setup().get();
            // tv_use opens the used-voucher log.
            vouchers.findViewById(R.id.tv_use).performClick();
            Intent intent = ShopViews.next(1000);
            assertEquals(WineVoucherUseActivity.class.getName(), intent.getComponent().getClassName());
            WineVoucherUseActivity used = Robolectric.buildActivity(WineVoucherUseActivity.class, intent).setup().get();
            assertNotNull(ShopViews.awaitText(used, "W100", 5000));
            // Rewriting the reply file makes the next request return W200 in place of W100.
            java.nio.file.Files.write(java.nio.file.Paths.get(data, "wine_voucher/wine_voucher_log.json"),
                    "{\"code\":200,\"data\":{\"data\":[{\"code\":\"W200\",\"num\":\"1\",\"create_time\":\"1700000000\"}]}}".getBytes("UTF-8"));
            ((XRecyclerView) used.findViewById(R.id.recyclerView)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Reporting an idle scroll state makes the list load more. The second page is
            // appended, so W100 from page 1 must still be there alongside W200.
            assertNotNull(ShopViews.awaitText(used, "W200", 5000));
            assertTrue(ShopViews.sent(server, "wine_voucher/wine_voucher_log").contains("page=2"));
            assertNotNull(ShopViews.text(used, "W100"));
        }
    }

    @Test
    public void theRuleShowsWhenNoShopIsListed() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("realy_card/exchange",
                "{\"code\":200,\"data\":{\"rule\":\"每卡兑换一次\"}}"))) {
            // No uid is saved and the reply has no shop_4 list, yet the rule must still be shown.
            WineExchangeActivity exchange = Robolectric.buildActivity(WineExchangeActivity.class).setup().get();
            assertNotNull(ShopViews.awaitText(exchange, "每卡兑换一次", 5000));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFailedLoadMoreOfTheVoucherCodesIsAskedAgain() throws Exception {
        // total_page 3 leaves pages 2 and 3 to load after the first.
        String data = ServerStandIn.data("member_order/virtual_list", "{\"code\":200,\"total_page\":3,\"list\":[{\"id\":\"8\","
                + "\"goods_title\":\"Massage voucher\",\"code\":\"V300\",\"price\":\"30\"}]}");
        java.nio.file.Path codes = java.nio.file.Paths.get(data, "member_order/virtual_list.json");
        try (ServerStandIn server = ServerStandIn.start(data)) {
            BaseApplication.BasePreferences.saveUid("7");
            WineVoucherActivity vouchers = Robolectric.buildActivity(WineVoucherActivity.class).setup().get();
            vouchers.findViewById(R.id.ll_1).performClick();
            assertNotNull(ShopViews.awaitText(vouchers, "券码：V300", 5000));
            XRecyclerView list = vouchers.findViewById(R.id.coupon_xrecyclerview);

            // The next reply fails with code 500.
            java.nio.file.Files.write(codes, "{\"code\":500,\"message\":\"busy\"}".getBytes("UTF-8"));
            server.requests.clear();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // The first load-more asks for page 2.
            assertTrue(ShopViews.sent(server, "member_order/virtual_list").contains("page=2"));
            ServerStandIn.idle(300);

            // The reply is restored with a different row, so a loaded second page can be told
            // apart from the first.
            java.nio.file.Files.write(codes, ("{\"code\":200,\"total_page\":3,\"list\":[{\"id\":\"9\","
                    + "\"goods_title\":\"Sauna voucher\",\"code\":\"V301\",\"price\":\"40\"}]}").getBytes("UTF-8"));
            server.requests.clear();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // After the failure, the retry asks for page 2 again rather than moving on to page 3,
            // and its row V301 then appears.
            String again = ShopViews.sent(server, "member_order/virtual_list");
            assertTrue(again, again.contains("page=2"));
            assertNotNull(ShopViews.awaitText(vouchers, "券码：V301", 5000));
        }
    }
}
