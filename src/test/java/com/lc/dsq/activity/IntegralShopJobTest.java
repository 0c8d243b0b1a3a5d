/*
 * Exercises the points mall and its lucky-draw wheel under Robolectric. A ServerStandIn server
 * shared by the class answers the mall index, prize list, spin, member, goods and limit paths.
 * Tests that need other answers start their own server in try-with-resources and afterwards put
 * back the dsq.server system property they read before it started. INDEX and REWARDS are the mall
 * and prize answers, reused across servers and sometimes edited with replace. spin taps the wheel,
 * waits for the balance text to change, then runs ten seconds of the main looper.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.recycler.item.RushItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The points mall and its lucky draw. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "integral_goods/integral_index", INDEX,
                "lottery/reward_list", REWARDS,
                "lottery/action", "{\"code\":200,\"integral\":\"230.00\",\"bingo_id\":\"p3\",\"record_id\":\"r9\"}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"3\",\"name\":\"Li\"}}",
                "member/get_member_info", "{\"code\":200,\"login_status\":\"1\",\"data\":{\"name\":\"Li\",\"integral\":\"300\"}}",
                "shop_goods_api/detail", "{\"code\":200,\"data\":{\"id\":\"88\",\"title\":\"Tea\",\"price\":\"120\","
                        + "\"freight\":\"0\",\"member_id\":\"5\",\"inventory\":\"9\",\"integral_goods\":1,"
                        + "\"which_currency_max\":\"0\",\"is_subsidy\":\"0\",\"send_subsidy\":\"0\",\"first_ratio\":\"0\",\"second_ratio\":\"0\","
                        + "\"shop\":{\"member_id\":\"5\",\"title\":\"Points mall\"}}}",
                "shop_goods_api/activity", "{\"code\":200,\"data\":{\"goods\":{\"price\":\"120\",\"inventory\":9}}}",
                "limit_buy/validate_limit", "{\"code\":200,\"data\":{\"type\":\"1\",\"limit_num\":0,\"order_goods_num\":0}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Intent next() {
        // Takes the next started intent off the application's queue, or returns null if there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * One mall goods: list id 1 points to goods_id 88 priced at 120; start_time and end_time lie
     * 3600 apart and are what the flash-sale test expects on the RushItem.
     */
    private static final String INDEX = "{\"code\":200,\"data\":{\"start_time\":\"1700000000\","
            + "\"end_time\":\"1700003600\",\"timestamp\":\"1700000000\",\"member_info\":{\"name\":\"Li\","
            + "\"integral\":\"300\"},\"integral_list\":[{\"id\":\"1\",\"goods_id\":\"88\",\"title\":\"Tea\","
            + "\"price\":\"120\",\"picUrl\":\"tea.png\",\"integral_discount\":\"1\"}]}}";

    /**
     * Three prizes: p1 of type 4, p2 of type 1 worth 5 points, and p3 of type 3, the Cup goods;
     * the spin answers name the winner by bingo_id.
     */
    private static final String REWARDS = "{\"code\":200,\"integral\":\"250.00\",\"lottery\":\"20\",\"rule\":\"r\","
            + "\"list\":[{\"id\":\"p1\",\"type\":\"4\",\"title\":\"thanks\",\"money\":\"0\"},"
            + "{\"id\":\"p2\",\"type\":\"1\",\"title\":\"points\",\"money\":\"5\"},"
            + "{\"id\":\"p3\",\"type\":\"3\",\"title\":\"Cup\",\"goods_id\":\"9\",\"shop_id\":\"2\","
            + "\"goods_title\":\"Cup\",\"money\":\"0\",\"freight\":\"0\"}],\"fakes\":[{\"name\":\"a\"}]}";

    private static void spin(ISLuckyDrawActivity draw) throws Exception {
        // The balance text before the spin is the change signal: the loop below polls until the
        // text differs from it or five seconds pass.
        String before = ((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString();
        draw.findViewById(R.id.iv_lucky_start).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (before.equals(((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString())
                && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        // Then advances the main looper's clock by ten seconds, running the tasks due within that
        // time, so the checks that follow see the spin's later steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }


    @Test
    public void pointsMallGoodsAreRedeemedThroughExchange() throws Exception {
        // Uid 7 is saved so the mall and the goods page opened from it run as a signed-in user.
        BaseApplication.BasePreferences.saveUid("7");
        TwoIntegralShopActivity shop = Robolectric.buildActivity(TwoIntegralShopActivity.class).setup().get();
        assertTrue(server.await("integral_goods/integral_index", 5000));
        long end = System.currentTimeMillis() + 5000;
        // Waits until the list row view exists, since the index answer arrives after setup.
        while (shop.findViewById(R.id.l_ll) == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertEquals("Tea", ((TextView) shop.findViewById(R.id.l_tv_title)).getText().toString());
        // The row shows the goods' price of 120 as its points cost.
        assertEquals("120积分", ((TextView) shop.findViewById(R.id.tv_left_integral2)).getText().toString());
        assertTrue(ShopViews.tap(shop.findViewById(R.id.l_tv_title)));
        Intent details = next();
        assertEquals(NormalGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries goods_id 88, not the row's own id 1.
        assertEquals("88", details.getStringExtra("id"));

        // The goods page offers only 立即兑换; its spec dialog shows 兑换, not 抢购 or 确定, and 兑换 goes on to the order.
        NormalGoodDetailsActivity page = ShopViews.goodsPage(server, details, "7");
        assertNotNull(ShopViews.awaitText(page, "Tea", 5000));
        assertTrue(ShopViews.tap(ShopViews.awaitText(page, "立即兑换", 5000)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ServerStandIn.idle(300);
        // With integral_goods 1 in the detail answer, the dialog hides the rush, confirm and buy
        // buttons, leaving 兑换.
        assertEquals(View.GONE, dialog.findViewById(R.id.good_attribute_rush).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.good_attribute_confirm).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.good_attribute_buy).getVisibility());
        // 兑换 is found by its text in the dialog's decor view and must lead to the order screen
        // within five seconds.
        assertTrue(ShopViews.tap(ShopViews.text(dialog, "兑换")));
        Intent order = ShopViews.next(5000);
        assertNotNull("兑换 goes on to the order", order);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(ShopViews.sent(server, "limit_buy/validate_limit").contains("goods_id=88"));
        // The limit check names goods 88, and the order intent is marked as a points goods.
        assertEquals(1, order.getIntExtra("integral_goods", 0));

        shop.findViewById(R.id.iv_is_menu_04).performClick();
        assertEquals(ISClassificationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFlashSaleGoodsOpensWithTheSalesEndTime() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        String shared = System.getProperty("dsq.server");
        // Inserts a flash_sale list with one goods, Cake with goods_id 66, ahead of integral_list
        // in the index answer.
        try (ServerStandIn flash = ServerStandIn.start(ServerStandIn.data("integral_goods/integral_index",
                INDEX.replace("\"integral_list\"", "\"flash_sale\":[{\"id\":\"2\",\"goods_id\":\"66\",\"title\":\"Cake\","
                        + "\"price\":\"50\"}],\"integral_list\"")))) {
            TwoIntegralShopActivity shop = Robolectric.buildActivity(TwoIntegralShopActivity.class).setup().get();
            assertTrue(ShopViews.tap(ShopViews.awaitText(shop, "Cake", 5000)));
            Intent details = next();
            assertEquals(NormalGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
            RushItem sale = (RushItem) details.getSerializableExtra("RushItem");
            assertEquals("66", sale.goods_id);
            // The RushItem takes the index's start_time as create_time and its end_time, 3600
            // seconds later.
            assertEquals(1700000000L, sale.create_time);
            assertEquals(1700003600L, sale.end_time);
        } finally {
            // Puts back the property value read before the nested server started; the try has
            // already closed that server.
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void aGuestWhoLogsInStillSeesTheGoodsAndCanUseTheMenu() throws Exception {
        BaseApplication.BasePreferences.saveUid("");
        String shared = System.getProperty("dsq.server");
        try (ServerStandIn guest = ServerStandIn.start(ServerStandIn.data("integral_goods/integral_index", INDEX,
                "member/get_member_info", "{\"code\":200,\"login_status\":\"0\"}"))) {
            TwoIntegralShopActivity shop = Robolectric.buildActivity(TwoIntegralShopActivity.class).setup().get();
            // The index list is shown to the guest before any login.
            assertNotNull(ShopViews.awaitText(shop, "Tea", 5000));
            assertTrue(ShopViews.tap(ShopViews.awaitText(shop, "登录", 5000)));
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            BaseApplication.BasePreferences.saveUid("7");
            // Saves uid 7 before calling the login callback, so whatever the callback triggers
            // already reads the new uid; the page must then request its index a second time.
            LoginActivity.LoginCallBack.login("7");
            assertTrue(guest.await("integral_goods/integral_index", 5000));
            long end = System.currentTimeMillis() + 5000;
            // Polls until the guest server has seen the index request twice, once from setup and
            // once after the login, or until five seconds pass.
            while (guest.lines("integral_goods/integral_index").size() < 2 && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            ServerStandIn.idle(300);
            // the list comes back after the login, and its menu still opens its screens
            assertNotNull(ShopViews.awaitText(shop, "Tea", 5000));
            shop.findViewById(R.id.iv_is_menu_04).performClick();
            assertEquals(ISClassificationActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void aGuestSeesNoUserBlock() throws Exception {
        BaseApplication.BasePreferences.saveUid("");
        String shared = System.getProperty("dsq.server");
        try (ServerStandIn guest = ServerStandIn.start(ServerStandIn.data("integral_goods/integral_index", INDEX,
                "member/get_member_info", "{\"code\":200,\"login_status\":\"0\"}"))) {
            TwoIntegralShopActivity shop = Robolectric.buildActivity(TwoIntegralShopActivity.class).setup().get();
            assertNotNull(ShopViews.awaitText(shop, "登录", 5000));
            // Waits for the member request too, so the check below runs after its answer, with
            // login_status 0, is handled.
            assertTrue(guest.await("member/get_member_info", 5000));
            ServerStandIn.idle(300);
            assertEquals(View.GONE, shop.findViewById(R.id.ll_isUser).getVisibility());
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void aGoodsPrizeWonOnTheWheelIsClaimedThroughTheConfirmOrder() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        TwoIntegralShopActivity shop = Robolectric.buildActivity(TwoIntegralShopActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // Waits for the menu view to exist before the later click on it.
        while (shop.findViewById(R.id.iv_is_menu_02) == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        // a signed-in user sees their points, not the login prompt
        assertNotNull(ShopViews.awaitText(shop, "可用积分:300", 5000));
        // The 300 shown under 可用积分 matches the member's integral of 300 in the answers, and the 登录
        // prompt must be absent.
        assertNull(ShopViews.text(shop, "登录"));
        shop.findViewById(R.id.iv_is_menu_02).performClick();
        Intent intent = next();
        assertEquals(ISLuckyDrawActivity.class.getName(), intent.getComponent().getClassName());

        ISLuckyDrawActivity draw = Robolectric.buildActivity(ISLuckyDrawActivity.class, intent).setup().get();
        assertTrue(server.await("lottery/reward_list", 5000));
        ServerStandIn.idle(300);
        // This is the balance shown before the spin; the spin answer then replaces it with its
        // integral, 230.00.
        assertEquals("积分余额:12", ((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString());
        spin(draw);
        // The spin request carries the saved uid.
        assertTrue(server.lines("lottery/action").get(0).contains("user_id=7"));
        assertEquals("积分余额:230.00", ((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString());

        draw.findViewById(R.id.rl_award).performClick();
        end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds; the loop keeps the first intent found in intent.
        while ((intent = next()) == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // bingo_id p3 is the Cup goods prize, so the award must open the confirm-order screen in
        // award mode after the address answer has been requested.
        assertEquals(ConfirmOrderActivity.AWARD_TYPE, intent.getIntExtra("from_type", -1));
        assertTrue(server.saw("member_address/obtain"));
    }

    @Test
    public void aPointsPrizeShowsItsAmountAndCannotBeClaimedAsGoods() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        String shared = System.getProperty("dsq.server");
        try (ServerStandIn wheel = ServerStandIn.start(ServerStandIn.data("lottery/reward_list", REWARDS,
                "lottery/action", "{\"code\":200,\"integral\":\"235.00\",\"bingo_id\":\"p2\",\"record_id\":\"r1\"}"))) {
            ISLuckyDrawActivity draw = Robolectric.buildActivity(ISLuckyDrawActivity.class).setup().get();
            assertTrue(wheel.await("lottery/reward_list", 5000));
            ServerStandIn.idle(300);
            spin(draw);
            // bingo_id p2 is the type 1 prize worth 5, shown as 抽中5积分, and the balance becomes the
            // spin answer's 235.00.
            assertEquals("抽中5积分", ((TextView) draw.findViewById(R.id.iv_new_rotary_info)).getText().toString());
            assertEquals("积分余额:235.00", ((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString());
            draw.findViewById(R.id.rl_award).performClick();
            ServerStandIn.idle(500);
            // No member/my_balance request may reach this server after the award tap.
            assertFalse(wheel.saw("member/my_balance"));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void aGoodsPrizeWonOnTheBearWheelIsClaimedThroughTheConfirmOrder() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        String shared = System.getProperty("dsq.server");
        // The bear prize list reports a times count of 3 in place of the integral balance, and the
        // spin answer returns 2.
        try (ServerStandIn wheel = ServerStandIn.start(ServerStandIn.data(
                "bear_lottery/reward_list", REWARDS.replace("\"integral\":\"250.00\"", "\"times\":\"3\""),
                "bear_lottery/action", "{\"code\":200,\"times\":\"2\",\"bingo_id\":\"p3\",\"record_id\":\"b4\"}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"3\",\"name\":\"Li\"}}"))) {
            // from_type BEAR_TYPE makes the wheel use the bear_lottery paths that this server
            // answers.
            ISLuckyDrawActivity draw = Robolectric.buildActivity(ISLuckyDrawActivity.class,
                    new Intent().putExtra("from_type", ISLuckyDrawActivity.BEAR_TYPE)).setup().get();
            assertTrue(wheel.await("bear_lottery/reward_list", 5000));
            ServerStandIn.idle(300);
            spin(draw);
            // The remaining-spins label takes the spin answer's times, 2.
            assertEquals("剩余次数:2", ((TextView) draw.findViewById(R.id.tv_integral_balance)).getText().toString());
            draw.findViewById(R.id.rl_award).performClick();
            Intent intent;
            long end = System.currentTimeMillis() + 5000;
            while ((intent = next()) == null && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            assertNotNull(intent);
            assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }
}
