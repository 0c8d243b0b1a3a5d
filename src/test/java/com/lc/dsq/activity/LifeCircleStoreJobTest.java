package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A local store shows its deals; a set meal is bought through the vouchers page and
 * the local confirm screen, whose amounts go to the server and on to payment; a meal's own page; a flash
 * voucher bought through the store's 抢购 and the spec dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LifeCircleStoreJobTest {

    /**
     * Started once before all cases and closed after them, so every case in the class shares these
     * canned replies.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each pair is an inlet and its reply. Several values drive the worked numbers below: the
        // meal costs 25.00 against a market price of 30.00, proportion_y 0.1 is what one point
        // takes off, rebate 10 returns a tenth of what is paid as points, and which_currency_max
        // 10 caps coins at a tenth of the price. buyNow answers code 400, so the detail page has
        // to show the refusal.
        server = ServerStandIn.start(ServerStandIn.data(
                "sale/shop_info", "{\"code\":200,\"message\":\"\",\"shop_info\":{\"member_id\":\"42\",\"title\":\"Noodle Bar\","
                        + "\"grade\":4,\"popularity\":\"99\",\"buy_num\":\"12\",\"haoping\":\"98%\",\"collect\":\"0\","
                        + "\"company_address\":\"1 Main St\",\"bwc_ad\":[]},"
                        + "\"discount\":[{\"id\":\"d1\",\"shop_id\":\"42\",\"title\":\"45 for 50\",\"sale_number\":3}],"
                        + "\"set_meal\":[{\"id\":\"m1\",\"shop_id\":\"42\",\"title\":\"Noodle set for two\",\"price\":\"25.00\",\"sale_number\":12}]}",
                "sale/set_meal", "{\"code\":200,\"data\":{\"set_meal\":{\"id\":\"m1\",\"title\":\"Noodle set for two\","
                        + "\"price\":\"25.00\",\"market_price\":\"30.00\",\"content\":\"2 bowls\",\"explain\":\"No refund\"},"
                        + "\"shop\":{\"member_id\":\"42\",\"title\":\"Noodle Bar\",\"company_address\":\"1 Main St\",\"distance\":\"0.5\"}}}",
                "shenghuoquan/set_meal", "{\"code\":200,\"data\":{\"id\":\"m1\",\"shop_id\":\"42\",\"title\":\"Noodle set for two\","
                        + "\"price\":\"25.00\",\"proportion_y\":\"0.1\",\"proportion_b\":\"1\",\"rebate\":\"10\",\"integral_max\":\"100\","
                        + "\"which_currency_max\":\"10\",\"shop\":{\"title\":\"Noodle Bar\"},\"member\":{\"integral\":\"500\",\"which_currency\":\"30\"}}}",
                "shenghuoquan/order_affirm", "{\"code\":200,\"message\":\"\",\"order_number\":\"L1\"}",
                "shop_goods_api/detail", "{\"code\":200,\"data\":{\"id\":\"m2\",\"goods_id\":\"77\",\"title\":\"Hotpot for four\","
                        + "\"price\":\"200\",\"market_price\":\"260\",\"is_subsidy\":10,\"send_subsidy\":5,"
                        + "\"tourism\":3,\"member_id\":\"43\",\"freight\":\"0\",\"which_currency_max\":\"0\","
                        + "\"shop\":{\"title\":\"Hotpot House\",\"member_id\":\"43\"}}}",
                "shop_cart_api/buyNow", "{\"code\":400,\"message\":\"已售罄\"}",
                "shop_goods_api/activity", "{\"code\":200,\"data\":{\"goods\":{\"price\":\"99\",\"inventory\":9}}}",
                "limit_buy/validate_limit", "{\"code\":200,\"data\":{\"type\":\"1\"}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"0\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"Li Lei\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The clear keeps ShopViews.sent from matching a request left by an earlier case. Saving uid 7
     * makes the user count as logged in, the same state LoginActivityTest relies on.
     */
    @Before
    public void logIn() {
        server.requests.clear();
        BaseApplication.BasePreferences.saveUid("7");
    }

    /**
     * Reads the text of the view with the given id; a missing id or a view that is not a TextView
     * throws here and fails the case at this line.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStoreShowsItsDealsAndOpensASetMeal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeCircleStoreActivity.class).putExtra("shop_id", "42");
        LifeCircleStoreActivity store = Robolectric.buildActivity(LifeCircleStoreActivity.class, intent).setup().get();
        assertTrue(ShopViews.sent(server, "sale/shop_info").contains("shop_id=42"));
        // The shop_info reply is applied after setup returns, so the case waits up to 5000 ms for
        // the shop title to appear.
        assertNotNull(ShopViews.awaitText(store, "Noodle Bar", 5000));
        assertNotNull(ShopViews.text(store, "45 for 50"));
        assertNotNull(ShopViews.text(store, "¥25.00"));
        assertEquals("在线买单", text(store, R.id.tv_pred_pay));

        store.findViewById(R.id.ll_ranking).performClick();
        Intent ranking = ShopViews.next(500);
        assertEquals(RegionListRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("42", ranking.getStringExtra("shop_id"));

        assertTrue(ShopViews.tap(ShopViews.text(store, "Noodle set for two")));
        Intent meal = ShopViews.next(500);
        assertEquals(LifeCircleVouchersActivity.class.getName(), meal.getComponent().getClassName());
        // The vouchers page learns from from_type that it shows a set meal, and it needs both the
        // meal id m1 and the shop id 42.
        assertEquals(LifeCircleVouchersActivity.FROM_SET_MEAL, meal.getIntExtra("from_type", 0));
        assertEquals("m1", meal.getStringExtra("id"));
        assertEquals("42", meal.getStringExtra("shop_id"));
    }

    /**
     * Shared path to the confirm screen for one set meal. The vouchers page shows 8.33折 because
     * 25.00 / 30.00 × 10 = 8.333, cut to two places. Its pay button starts the confirm activity,
     * which is then built from that very intent. The returned screen holds one meal at ¥25.0 with
     * no points or coins used.
     */
    private LifeCircleConfirmOrderActivity confirmSetMeal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeCircleVouchersActivity.class)
                .putExtra("from_type", LifeCircleVouchersActivity.FROM_SET_MEAL).putExtra("shop_id", "42").putExtra("id", "m1");
        LifeCircleVouchersActivity vouchers = Robolectric.buildActivity(LifeCircleVouchersActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(vouchers, "¥25.00", 5000));
        assertEquals("8.33折", text(vouchers, R.id.tv_discount));
        assertEquals("门市价¥30.00", text(vouchers, R.id.tv_market_price));
        vouchers.findViewById(R.id.tv_pay).performClick();
        Intent order = ShopViews.next(500);
        assertEquals(LifeCircleConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        LifeCircleConfirmOrderActivity confirm = Robolectric.buildActivity(LifeCircleConfirmOrderActivity.class, order).setup().get();
        // The confirm screen writes amounts with one decimal (25.0), unlike the two on the
        // vouchers page, so this waits for "¥25.0".
        assertNotNull(ShopViews.awaitText(confirm, "¥25.0", 5000));
        return confirm;
    }

    @Test
    public void aSetMealsPageShowsTheRestaurantsAddressAndDistance() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeCircleVouchersActivity.class)
                .putExtra("from_type", LifeCircleVouchersActivity.FROM_SET_MEAL).putExtra("shop_id", "42").putExtra("id", "m1");
        LifeCircleVouchersActivity vouchers = Robolectric.buildActivity(LifeCircleVouchersActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(vouchers, "¥25.00", 5000));
        assertEquals(R.id.tv_address, ShopViews.text(vouchers, "1 Main St").getId());
        assertEquals(R.id.tv_distance, ShopViews.text(vouchers, "0.5km").getId());
    }

    /**
     * Taps one amount row, types the amount into the dialog it opened and commits. It takes the
     * latest dialog, so the click must have just opened one. The 100 ms idle lets the total and
     * any cap toast update before the caller reads them.
     */
    private static void enter(LifeCircleConfirmOrderActivity confirm, int row, String amount) throws Exception {
        confirm.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sum)).setText(amount);
        dialog.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
    }

    @Test
    public void aSetMealIsOrderedWithPointsAndGoesToPayment() throws Exception {
        LifeCircleConfirmOrderActivity confirm = confirmSetMeal();
        // The plus button makes two meals: 2 × 25 = 50.
        confirm.findViewById(R.id.iv_number_add).performClick();
        assertEquals("¥50.0", text(confirm, R.id.tv_total));
        // 50 points at 0.1 each take off 5.00; a tenth of what is paid comes back as points.
        enter(confirm, R.id.rl_available_integral_arrow_bg, "50");
        assertEquals("¥45.0", text(confirm, R.id.tv_total));
        assertEquals("预计获得积分:4.5", text(confirm, R.id.tv_expect_integral));

        // One note box shows, and what is typed there goes with the order.
        assertFalse(confirm.findViewById(R.id.tv_leave_message).isShown());
        ((EditText) confirm.findViewById(R.id.order_bottom_message)).setText("nuts");
        // Submitting sends order_affirm with the quantity, the meal id as coupon_id, coupon_type
        // 1, and points and coins as decimals: 50.0 points and 0.0 coins.
        confirm.findViewById(R.id.tv_submit_orders).performClick();
        String sent = ShopViews.sent(server, "shenghuoquan/order_affirm");
        assertTrue(sent, sent.contains("shop_id=42") && sent.contains("coupon_id=m1") && sent.contains("number=2")
                && sent.contains("coupon_type=1") && sent.contains("integral=50.0") && sent.contains("which_currency=0.0"));
        // The successful reply starts payment with the reduced total 45.0, the order number L1
        // from the reply, from_type 13 and the shop id, and the confirm screen finishes.
        Intent pay = ShopViews.next(2000);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("45.0", pay.getStringExtra("price"));
        assertEquals("L1", pay.getStringExtra("order_number"));
        assertEquals(13, pay.getIntExtra("from_type", 0));
        assertEquals("42", pay.getStringExtra("shop_id"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void pointsAndCoinsAreCappedAndTheQuantityStopsAtOne() throws Exception {
        LifeCircleConfirmOrderActivity confirm = confirmSetMeal();
        // Points up to the whole price, coins up to a tenth of it.
        enter(confirm, R.id.rl_available_integral_arrow_bg, "30");
        // Thirty points are refused with a toast that names 25.0, the cap for one meal at 25.00.
        assertEquals("该商品最多可使用积分为:25.0", ShadowToast.getTextOfLatestToast());
        enter(confirm, R.id.rl_available_which_currency_arrow_bg, "3");
        assertEquals("该商品最多可使用商圈币为:2.5", ShadowToast.getTextOfLatestToast());
        // Two coins fit under the 2.5 cap, so the total becomes 25 − 2 = 23.
        enter(confirm, R.id.rl_available_which_currency_arrow_bg, "2");
        assertEquals("¥23.0", text(confirm, R.id.tv_total));
        // With coins applied the coin row is visible, and tapping it takes them off again, which
        // brings the total back to 25.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_which_currency).getVisibility());
        confirm.findViewById(R.id.rl_which_currency).performClick();
        assertEquals("¥25.0", text(confirm, R.id.tv_total));

        // The minus button does not go below one.
        confirm.findViewById(R.id.iv_number_minus).performClick();
        assertEquals("1", text(confirm, R.id.tv_number));
        assertEquals("¥25.0", text(confirm, R.id.tv_total));
    }

    @Test
    public void coinsAreClearedWhenTheQuantityDrops() throws Exception {
        LifeCircleConfirmOrderActivity confirm = confirmSetMeal();
        confirm.findViewById(R.id.iv_number_add).performClick();
        // Five coins fit the cap for two; for one the cap is 2.5, so they go.
        enter(confirm, R.id.rl_available_which_currency_arrow_bg, "5");
        assertEquals("¥45.0", text(confirm, R.id.tv_total));
        // Dropping to one meal lowers the coin cap to 2.5, below the 5 coins in use, so the coins
        // are removed rather than cut to 2.5. The total is therefore 25, not 22.5, and the order
        // sends which_currency=0.0 with number=1.
        confirm.findViewById(R.id.iv_number_minus).performClick();
        assertEquals("¥25.0", text(confirm, R.id.tv_total));
        confirm.findViewById(R.id.tv_submit_orders).performClick();
        String sent = ShopViews.sent(server, "shenghuoquan/order_affirm");
        assertTrue(sent, sent.contains("number=1") && sent.contains("which_currency=0.0"));
    }

    @Test
    public void aFlashVoucherGoesFromTheStoresRushButtonToTheConfirmScreen() throws Exception {
        // A flash banner of a voucher (tourism 3) opens the store in voucher mode, its sale running now by the app's clock.
        long now = DSQTimeUtils.getCurTime();
        // The banner payload puts start_time 60 before and end_time 3600 after the value of
        // DSQTimeUtils.getCurTime, so by that clock the sale is running. The store is then built
        // from the intent the banner started.
        DsqAdapterUtil.onClickBanner(Robolectric.buildActivity(android.app.Activity.class).get(), "flash_goods",
                "m2&a&b&flash_status=1&price=99&start_time=" + (now - 60) + "&end_time=" + (now + 3600) + "&tourism=3");
        LifeCircleStoreActivity store = Robolectric.buildActivity(LifeCircleStoreActivity.class, ShopViews.next(500)).setup().get();
        // Tapping 抢购 opens the spec dialog. The 300 ms idle lets the dialog fill before its decor
        // view is searched for 兑换.
        assertTrue(ShopViews.tap(ShopViews.awaitText(store, "抢购", 5000)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ServerStandIn.idle(300);
        assertTrue(ShopViews.tap(ShopViews.text(dialog, "兑换")));
        // Confirming in the dialog first asks validate_limit for goods m2. With the canned type 1
        // reply, the flow goes on to ConfirmOrderActivity.
        assertTrue(ShopViews.sent(server, "limit_buy/validate_limit").contains("goods_id=m2"));
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        assertNotNull(ShopViews.awaitText(confirm, "Hotpot for four", 5000));
        // The order shows the flash price 99, not the listed price 200.
        assertNotNull(ShopViews.text(confirm, "¥99.0"));
    }

    @Test
    public void aMealsOwnPageShowsItsSubsidiesAndTheServerMayRefuseIt() throws Exception {
        // The detail page loads shop_goods_api/detail for m2. The subsidy lines are percentages of
        // the 200 price: is_subsidy 10 gives 20.00 and send_subsidy 5 gives 10.00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeCircleDetailActivity.class).putExtra("goods_id", "m2");
        LifeCircleDetailActivity detail = Robolectric.buildActivity(LifeCircleDetailActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(detail, "Hotpot for four", 5000));
        assertEquals("¥200", text(detail, R.id.tv_price));
        assertEquals("可激活20.00补贴金", text(detail, R.id.tv_is_subsidy));
        assertEquals("可获得10.00补贴金", text(detail, R.id.tv_send_subsidy));

        // Buy now sends the goods id with buy_num 1. The 400 reply's message is shown as a toast,
        // and the null from next shows that no screen started.
        detail.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShopViews.sent(server, "shop_cart_api/buyNow").contains("id=m2&buy_num=1"));
        ServerStandIn.idle(300);
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
        assertNull(ShopViews.next(200));

        // The shop row opens the store of member_id 43, taken from the detail reply.
        detail.findViewById(R.id.ll_shop).performClick();
        Intent store = ShopViews.next(500);
        assertEquals(LifeCircleStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("43", store.getStringExtra("shop_id"));
    }
}
