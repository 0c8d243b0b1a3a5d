/*
 * Exercises MyOrderActivity against a server with two orders, Tea shop in status 1 and Beer shop
 * in status 2, and with replies for receipt confirmation and order details. Each test saves uid 7,
 * opens the list with table type all and waits for rows through the ShopViews helpers. The h2000dp
 * qualifier makes the screen 2000 dp tall, so more rows are laid out at once. One test checks the
 * status parameter sent, one the state text after a confirmed receipt, and one the captions on the
 * details screen.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My orders list every order, then those of the chosen state; a confirmed receipt shows as received. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The order_view reply has freight 5.00, coupon_price 0.00 and an empty shipments_time.
        // The details test expects the freight caption to show and the coupon caption and send
        // time to stay hidden.
        server = ServerStandIn.start(ServerStandIn.data("member_order/my_order", "{\"code\":200,\"data\":{\"total\":1,"
                + "\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"1\",\"order_number\":\"N1\",\"shop_order_number\":\"S1\","
                + "\"price\":\"19.80\",\"status\":\"1\",\"shop\":{\"title\":\"Tea shop\"},\"memberOrderAttached\":["
                + "{\"goods_id\":\"9\",\"title\":\"Green tea\",\"number\":2,\"price\":\"9.90\"}]},{\"id\":\"2\",\"order_number\":\"N2\","
                + "\"shop_order_number\":\"S2\",\"price\":\"6.00\",\"status\":\"2\",\"shop\":{\"title\":\"Beer shop\"},\"memberOrderAttached\":["
                + "{\"goods_id\":\"8\",\"title\":\"Beer\",\"number\":1,\"price\":\"6.00\"}]}]}}",
                "member_order/order_confirm", "{\"code\":200,\"message\":\"ok\"}",
                "member_order/order_view", "{\"code\":200,\"data\":{\"status\":\"2\",\"shop_title\":\"Tea shop\",\"id\":\"1\","
                + "\"price\":\"19.80\",\"pay_time\":\"2026-01-02 10:00\",\"create_time\":\"2026-01-02 09:00\",\"shop_order_number\":\"S1\","
                + "\"delivery_method\":\"2\",\"goods\":[{\"goods_id\":\"9\",\"title\":\"Green tea\",\"number\":2,\"price\":\"9.90\"}],"
                + "\"is_offline\":\"0\",\"address_name\":\"Li\",\"address_site\":\"Road 1\",\"message\":\"\",\"freight\":\"5.00\","
                + "\"integral_money\":\"0.00\",\"subsidy_money\":\"\",\"coupon_price\":\"0.00\",\"red_packet_price\":\"0.00\",\"shipments_time\":\"\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOrdersOfEachStateAreAskedFor() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(orders, "Tea shop", 5000));
        ((RecyclerView) orders.findViewById(R.id.my_order_recycler_view)).scrollToPosition(3);
        assertNotNull(ShopViews.awaitText(orders, "Green tea", 1000));
        // The first request carries the table type from the intent as status=all.
        assertTrue(server.lines("member_order/my_order").get(0).contains("status=all"));
        // The payment tab sends a new list request with status=0; the idle lets it go out.
        orders.findViewById(R.id.my_order_payment).performClick();
        ServerStandIn.idle(500);
        assertTrue(ShopViews.sent(server, "member_order/my_order").contains("status=0"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aConfirmedReceiptShowsTheOrderAsReceived() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // Keeps the Beer shop row so its state text can be read after the confirmation.
        View shop = ShopViews.row(ShopViews.awaitText(orders, "Beer shop", 5000));
        RecyclerView list = orders.findViewById(R.id.my_order_recycler_view);
        // Clicks every take button that is shown among the rows now laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View take = list.getChildAt(i).findViewById(R.id.order_function_bar_take);
            if (take != null && take.isShown()) {
                take.performClick();
            }
        }
        assertTrue(ShopViews.sent(server, "member_order/order_confirm").length() > 0);
        ServerStandIn.idle(300);
        // After the confirmation reply the kept shop row reads as received.
        assertEquals("已收货", ((TextView) shop.findViewById(R.id.order_my_shop_view_state)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void anOrdersDetailsShowEachFigureWithItsCaption() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ((RecyclerView) orders.findViewById(R.id.my_order_recycler_view)).scrollToPosition(1);
        // Tapping the goods row must start the details screen, whose intent ShopViews.next returns
        // within 1000 ms.
        assertTrue(ShopViews.tap(ShopViews.awaitText(orders, "Green tea", 5000)));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, ShopViews.next(1000)).setup().get();
        View freight = ShopViews.awaitText(details, "¥5.00", 5000);
        // The freight amount and its caption share one parent, so the figure sits beside its own
        // caption.
        assertNotNull(ShopViews.text((View) freight.getParent(), "运费"));
        assertNull(ShopViews.text(details, "优惠券"));
        assertFalse(details.findViewById(R.id.order_details_send_time).isShown());
    }
}
