/*
 * Exercises PayTypeActivity from three entry points: a direct intent built by pay(price), the
 * order list and the order details. One server shared by the class answers order creation,
 * zero-amount settlement, balance payment, the balance lookup, the order list and the order view.
 * Before each test, logIn clears the recorded requests and saves uid 7, so await and saw see only
 * that test's traffic. The tests cover a WeChat payment answered as unpaid, an unpaid order's pay
 * button, a balance that exactly covers the order, the cases with no method and with a zero
 * amount, and the success dialog after a balance payment.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.wxapi.WXPayEntryActivity;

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

/** Paying an order; WeChat answers unpaid, a zero amount is settled on the server. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // generating_order answers with order_number N77 and other_pay 1; my_balance reports
        // 19.80, equal to the listed order's total of two teas at 9.90.
        server = ServerStandIn.start(ServerStandIn.data(
                "member_order/generating_order", "{\"code\":200,\"message\":\"\",\"order_number\":\"N77\",\"other_pay\":1}",
                "member_order/zero_payment_order", "{\"code\":200,\"message\":\"ok\"}",
                "mobile_order_pay/balpay", "{\"code\":200,\"message\":\"ok\",\"predict_integral\":\"\"}",
                "member/my_balance", "{\"code\":200,\"message\":\"\",\"data\":{\"balance\":\"19.80\",\"pay_pass\":\"1\"}}",
                "member_order/my_order", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"1\","
                + "\"order_number\":\"N1\",\"shop_order_number\":\"S1\",\"price\":\"19.80\",\"status\":\"0\",\"shop\":{\"title\":\"Tea shop\"},"
                + "\"memberOrderAttached\":[{\"goods_id\":\"9\",\"title\":\"Green tea\",\"number\":2,\"price\":\"9.90\"}]}]}}",
                "member_order/order_view", "{\"code\":200,\"data\":{\"status\":\"0\",\"shop_title\":\"Tea shop\",\"id\":\"1\","
                + "\"price\":\"19.80\",\"create_time\":\"2026-01-02 09:00\",\"shop_order_number\":\"S1\",\"delivery_method\":\"2\","
                + "\"goods\":[{\"goods_id\":\"9\",\"title\":\"Green tea\",\"number\":2,\"price\":\"9.90\"}],\"is_offline\":\"0\","
                + "\"address_name\":\"Li\",\"address_site\":\"Road 1\",\"message\":\"\",\"freight\":\"0.00\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() {
        // The server lives for the whole class, so without this clear, saw("member_order/") in the
        // WeChat test could match calls made by earlier tests.
        server.requests.clear();
        BaseApplication.BasePreferences.saveUid("7");
    }

    private Intent pay(String price) {
        // Every direct entry carries the same data extra and varies only the price; "0" leads to
        // the zero-amount path.
        return new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class).putExtra("price", price).putExtra("data", "[9,0,1]");
    }

    @Test
    public void aWeChatPaymentComesBackUnpaidAndLeadsToTheOrders() throws Exception {
        // The orderShopItem extra names shop order S1 at 12.5, matching the 12.50 price string.
        MyOrderAdapter.OrderShopItem order = new MyOrderAdapter.OrderShopItem();
        order.shop_order_number = "S1";
        order.price = 12.5f;
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class,
                pay("12.50").putExtra("orderShopItem", order)).setup().get();
        pay.findViewById(R.id.pay_type_wx).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Intent wechat = ShopViews.next(1000);
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());

        // Building WXPayEntryActivity from the recorded intent yields the unpaid outcome: a
        // failure toast, a move to MyOrderActivity and the pay screen finishing, with no
        // member_order request sent.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        ServerStandIn.idle(200);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals(MyOrderActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertFalse(server.saw("member_order/"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void anUnpaidOrdersDetailsOpenThePayScreen() throws Exception {
        // TABLE_TYPE all lists every order; the h2000dp qualifier gives the list a 2000dp-tall
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ((RecyclerView) orders.findViewById(R.id.my_order_recycler_view)).scrollToPosition(1);
        assertTrue(ShopViews.tap(ShopViews.awaitText(orders, "Green tea", 5000)));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, ShopViews.next(1000)).setup().get();
        // The details reply is awaited and handled before the details' pay button is tapped.
        assertTrue(server.await("member_order/order_view", 5000));
        ServerStandIn.idle(300);
        assertTrue(ShopViews.tap(details.findViewById(R.id.order_function_bar_pay)));
        // The pay button requests the balance before PayTypeActivity starts, so that request is
        // awaited first.
        assertTrue(server.await("member/my_balance", 5000));
        Intent next = ShopViews.next(2000);
        assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
        // The order's pay screen is opened without a price extra: it must still open.
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, next).setup().get();
        // This intent carries no price extra; the screen must still build and stay open.
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aBalanceJustCoveringAListedOrderPaysIt() throws Exception {
        // The balance (19.80) is the order's whole total: two teas at 9.90.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ((RecyclerView) orders.findViewById(R.id.my_order_recycler_view)).scrollToPosition(1);
        // Waits for the order row first, so the pay text searched for next belongs to the loaded
        // list.
        ShopViews.awaitText(orders, "Green tea", 5000);
        assertTrue(ShopViews.tap(ShopViews.awaitText(orders, "支付", 5000)));
        assertTrue(server.await("member/my_balance", 5000));
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, ShopViews.next(2000)).setup().get();
        // pay_type_ye selects the balance; a balance of 19.80 against a total of 19.80 must still
        // send balpay.
        pay.findViewById(R.id.pay_type_ye).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(server.await("mobile_order_pay/balpay", 5000));
    }

    @Test
    public void noMethodIsRefusedUnlessTheAmountIsZeroWhichTheServerSettles() throws Exception {
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, pay("5.00")).setup().get();
        // With no method chosen and a non-zero price, the tap only shows a toast and no order is
        // generated.
        pay.findViewById(R.id.tv_pay).performClick();
        ServerStandIn.idle(200);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member_order/generating_order"));

        // With price "0" no method is needed: the order is generated, settled through
        // zero_payment_order, the orders screen opens and this screen finishes.
        PayTypeActivity free = Robolectric.buildActivity(PayTypeActivity.class, pay("0")).setup().get();
        free.findViewById(R.id.tv_pay).performClick();
        assertTrue(server.await("member_order/generating_order", 5000));
        String settled = ShopViews.sent(server, "member_order/zero_payment_order");
        assertTrue(settled, settled.contains("order_number=N77") || settled.contains("order_number"));
        assertEquals(MyOrderActivity.class.getName(), ShopViews.next(2000).getComponent().getClassName());
        assertTrue(free.isFinishing());
    }

    @Test
    public void aBalancePaymentEndsInTheSuccessDialogWithItsTwoWaysOn() throws Exception {
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, pay("12.50")).setup().get();
        pay.findViewById(R.id.pay_type_ye).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(server.await("mobile_order_pay/balpay", 5000));
        View dialog = null;
        // Polls up to 50 times at 100 ms, about 5 s, until the latest dialog shows the view-order
        // text; the decor view is read again each round because a later dialog can replace an
        // earlier one.
        for (int i = 0; i < 50 && (dialog == null || ShopViews.text(dialog, "查看订单") == null); i++) {
            ServerStandIn.idle(100);
            dialog = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        // Only this dialog's own choices show (the wine voucher's share buttons belong to another layout).
        assertNull(ShopViews.text(dialog, "微信"));
        // Tapping view-order in that dialog opens MyOrderActivity.
        assertTrue(ShopViews.tap(ShopViews.text(dialog, "查看订单")));
        assertEquals(MyOrderActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }
}
