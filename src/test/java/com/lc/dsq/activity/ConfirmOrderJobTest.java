/*
 * Drives the confirm-order screen under Robolectric, opening it from a goods detail page the way
 * the app does, then changing the coupon, points or delivery and reading the total it shows. One
 * ServerStandIn, started for the whole class, answers each request path with its reply. logIn
 * resets the address reply, the recorded requests, the user id and the free-shipping threshold
 * before every test, so the tests do not depend on running in a set order. Every amount comes from
 * one item at 100.00 with freight 8, a coupon worth 10 and points worth 0.1 each. The first test
 * follows the order on to payment and the order-generating request.
 */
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

import org.json.JSONObject;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Confirming an order. The screen adds freight, takes off the shop coupon and the points,
 * and the order it hands to payment carries those amounts to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfirmOrderJobTest {

    /**
     * Reply for member_address/obtain with a filled address. logIn writes it back before each test
     * because the pickup test replaces it with an empty data object.
     */
    private static final String ADDRESS = "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"Li Lei\",\"phone\":\"13800000000\","
            + "\"area_info\":\"Harbin\",\"address\":\"1 Main St\"}}";
    private static ServerStandIn server;
    /**
     * Directory returned by ServerStandIn.data that holds one reply file per request path.
     * address() writes into it while the server is running.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // The detail reply sets integral_switch_balance 0.1 (money per point), integral_max 200
        // (the points cap) and freight 8. The coupon list holds a single coupon worth 10.
        data = ServerStandIn.data(
                "member_address/obtain", ADDRESS,
                "shop_cart_api/buyNow", "{\"code\":200,\"message\":\"\"}",
                "shop_goods_api/detail", "{\"code\":200,\"integral_switch_balance\":0.1,\"integral\":500,\"subsidy\":0,"
                        + "\"data\":{\"id\":\"9\",\"title\":\"Rice cooker\",\"price\":\"100.00\",\"freight\":\"8\",\"member_id\":\"3\","
                        + "\"integral_max\":200,\"which_currency_max\":\"0\",\"rebate_percentage\":\"5\",\"tourism\":0,"
                        + "\"is_subsidy\":\"0\",\"send_subsidy\":\"0\",\"shop\":{\"member_id\":\"3\",\"title\":\"Kitchen shop\"}}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"50\",\"integral\":\"500\",\"which_currency\":\"0\",\"pay_pass\":\"1\"}}",
                "member_order/coupon_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"id\":\"c1\",\"title\":\"Ten off\",\"actual_price\":\"10\",\"virtual_price\":\"10\"}]}}",
                "member_order/generating_order", "{\"code\":200,\"message\":\"\",\"order_number\":\"N88\",\"other_pay\":0}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() throws Exception {
        address(ADDRESS);
        // Clearing the lines recorded by earlier tests means sent() and lines() see only this
        // test's requests.
        server.requests.clear();
        BaseApplication.BasePreferences.saveUid("7");
        // Free shipping from 199 on, so the 100.00 goods pay their freight of 8.
        BaseApplication.BasePreferences.saveFreight(199);
    }

    private static void address(String reply) throws Exception {
        // The file name is the request path plus .json inside the data directory, so the next
        // request gets the new reply without restarting the server.
        Files.write(Paths.get(data, "member_address/obtain.json"), reply.getBytes(StandardCharsets.UTF_8));
    }

    /** The way a life-circle goods page (one of the job's entries) opens the confirm screen. */
    private ConfirmOrderActivity open() throws Exception {
        // Going through the detail screen's submit button gives the confirm screen the same extras
        // the app itself would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeCircleDetailActivity.class).putExtra("goods_id", "9");
        LifeCircleDetailActivity detail = Robolectric.buildActivity(LifeCircleDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_submit).performClick();
        // next waits up to 5 seconds for the started intent, because the detail page must first
        // load goods 9 from the server.
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // ¥108.00 is the 100.00 goods plus the 8 freight, so seeing it proves both the price and
        // the freight have arrived.
        assertNotNull(ShopViews.awaitText(confirm, "¥108.00", 5000));
        // The shop's bottom (coupon, delivery) is live once the goods' price has come.
        assertNotNull(ShopViews.awaitText(confirm, "使用优惠券", 5000));
        return confirm;
    }

    private static String total(ConfirmOrderActivity confirm) throws Exception {
        // Idles for 200 ms so that pending replies and main-looper work finish before the total is
        // read after a tap.
        ServerStandIn.idle(200);
        return ((TextView) confirm.findViewById(R.id.confirm_order_total)).getText().toString();
    }

    private static void usePoints(ConfirmOrderActivity confirm, String points) {
        // tap must succeed on the points row. The dialog it opens takes the number of points in
        // its sum field.
        assertTrue(ShopViews.tap(confirm.findViewById(R.id.integral)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sum)).setText(points);
        // Commit hands the points to the screen, which decides whether to accept them. The cap
        // test shows a refusal.
        dialog.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void aShopCouponAndPointsAreTakenOffAndTheOrderIsGeneratedForPayment() throws Exception {
        ConfirmOrderActivity confirm = open();
        assertNotNull(ShopViews.awaitText(confirm, "Li Lei", 3000));

        // The coupon link opens the shop coupon list, which asks coupon_list for the goods' price,
        // shop id 3 and goods id 9.
        assertTrue(ShopViews.tap(confirm.findViewById(R.id.order_bottom_coupon_text)));
        Intent coupons = ShopViews.next(1000);
        assertEquals(ShopCouponActivity.class.getName(), coupons.getComponent().getClassName());
        ShopCouponActivity shopCoupon = Robolectric.buildActivity(ShopCouponActivity.class, coupons).setup().get();
        ShopViews.row(ShopViews.awaitText(shopCoupon, "Ten off", 5000)).performClick();
        assertTrue(ShopViews.sent(server, "member_order/coupon_list").contains("price=100.0&shop_id=3&goods_id=9"));
        // 108.00 minus the coupon's 10 gives 98.00.
        assertEquals("¥98.00", total(confirm));

        // 100 points at 0.1 each take off 10.00 more.
        usePoints(confirm, "100");
        assertEquals("¥88.00", total(confirm));

        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent payIntent = ShopViews.next(1000);
        assertEquals(PayTypeActivity.class.getName(), payIntent.getComponent().getClassName());
        // The pay intent carries the final price as a string, and carries the whole order as JSON
        // under data with one entry per shop.
        assertEquals("88.00", payIntent.getStringExtra("price"));
        JSONObject shop = new JSONObject(payIntent.getStringExtra("data")).getJSONArray("shop").getJSONObject(0);
        assertEquals("c1", shop.getString("coupon_id"));
        // integral_money is the 10.00 taken off by the 100 points. The shop entry's price equals
        // the 88.00 total on screen.
        assertEquals("10.00", shop.getString("integral_money"));
        assertEquals("8.00", shop.getString("freight"));
        assertEquals("88.00", shop.getString("price"));

        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, payIntent).setup().get();
        assertNotNull(ShopViews.text(pay, "确认支付（¥88.00）"));
        // Choosing a pay type and then pressing pay sends member_order/generating_order, whose
        // request line is checked next.
        pay.findViewById(R.id.pay_type_wx).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The order is generated on the server from that data (sent as the form field Keys).
        assertTrue(ShopViews.sent(server, "member_order/generating_order").contains("Keys"));
    }

    @Test
    public void pointsUsedAgainAfterBeingClearedCanBeClearedAgain() throws Exception {
        ConfirmOrderActivity confirm = open();
        usePoints(confirm, "100");
        // 100 points × 0.1 = 10.00 off 108.00 gives 98.00. Clearing the points with 不使用积分 brings
        // the total back to 108.00.
        assertEquals("¥98.00", total(confirm));
        assertTrue(ShopViews.tap(ShopViews.text(confirm, "不使用积分")));
        assertEquals("¥108.00", total(confirm));

        usePoints(confirm, "100");
        assertEquals("¥98.00", total(confirm));
        // After the points are used a second time, the clear link is looked up again, must still
        // exist, and must again restore 108.00.
        TextView clear = ShopViews.text(confirm, "不使用积分");
        assertNotNull(clear);
        assertTrue(ShopViews.tap(clear));
        assertEquals("¥108.00", total(confirm));
    }

    @Test
    public void pickupDropsTheFreightPointsAreCappedAndAnAddressIsNeeded() throws Exception {
        // An empty address reply leaves the screen without a receiving address, which the submit
        // check at the end depends on.
        address("{\"code\":200,\"data\":{}}");
        ConfirmOrderActivity confirm = open();

        // Pickup (到店自提) drops the 8 freight, giving 100.00. Delivery (物流配送) adds it back, giving
        // 108.00.
        assertTrue(ShopViews.tap(ShopViews.text(confirm, "到店自提")));
        assertEquals("¥100.00", total(confirm));
        assertTrue(ShopViews.tap(ShopViews.text(confirm, "物流配送")));
        assertEquals("¥108.00", total(confirm));
        // One delivery choice (the gifts' own shows only with gifts), and the freight has its caption.
        assertFalse(confirm.findViewById(R.id.ll_store_2).isShown());
        // Finds the ¥8.00 freight text and checks that its parent row also holds the 运费 caption.
        assertNotNull(ShopViews.text((View) ShopViews.text(confirm, "¥8.00").getParent(), "运费"));

        // 300 points exceeds integral_max 200, so the points are refused with a toast naming the
        // cap and the total stays 108.00.
        usePoints(confirm, "300");
        assertEquals("¥108.00", total(confirm));
        assertEquals("该商品最多可使用积分为200.0", ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.confirm_order_submit).performClick();
        ServerStandIn.idle(200);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Without an address, submit shows a toast and starts nothing, so next returns null after
        // 200 ms.
        assertNull(ShopViews.next(200));
        assertTrue(ShopViews.tap(ShopViews.text(confirm, "选择收货地址")));
        // The 选择收货地址 link opens address selection instead.
        assertEquals(AddressSelectionActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }
}
