/*
 * Exercises the local-service order flow with Robolectric; each test starts its own ServerStandIn
 * inside try-with-resources, which closes it when the test ends. The first test opens the order
 * list, taps a row into the details page and checks the coupon code, its QR dialog and the hidden
 * cancel button. It then fills in the refund form, including the toast shown when no reason is
 * chosen. The second test opens an unpaid order's details directly. It checks that payment
 * receives the order's own price, integral and currency, and that cancelling calls cancel_order
 * and never order_refund.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.dialog.ShowCouponCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Local-service orders: the list, the details with their codes and QR code, a refund; an unpaid order is cancelled or paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LifeCircleOrderJobTest {

    /**
     * Builds the order_detail reply with only the status varying: "1" is used for the paid order
     * with a refund button, "0" for the unpaid one. Its integral 3 and which_currency 2 are the
     * values the payment intent must carry as sum_integral and sum_coin. Its single coupon code is
     * the one the details page lists.
     */
    private static String detail(String status) {
        return "{\"code\":200,\"data\":{\"status\":\"" + status + "\",\"shop_title\":\"Noodle Bar\",\"shop_id\":\"42\","
                + "\"order_number\":\"LO1\",\"shop_order_number\":\"SLO1\",\"price\":\"30.00\",\"integral\":\"3\",\"subsidy\":\"5\","
                + "\"which_currency\":\"2\",\"qrcode\":\"q.png\",\"coupon_type\":1,"
                + "\"shop_goods\":{\"goods_id\":\"8\",\"number\":1,\"price\":\"30.00\",\"title\":\"Set meal\",\"end_time\":\"2030-01-01\"},"
                + "\"coupon_code\":[{\"id\":\"1\",\"code\":\"88661234\"}]}}";
    }

    @Before
    public void logIn() {
        // Uid 7 is the value the list, detail and refund requests are checked to contain as
        // user_id or member_id.
        BaseApplication.BasePreferences.saveUid("7");
    }

    @Test
    public void anOrderIsOpenedFromTheListShowsItsCodesAndIsRefunded() throws Exception {
        // Closed at the end of the block, so each test is answered only from its own paths.
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data(
                "shenghuoquan_order/order_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"order_number\":\"LO1\",\"shop_order_number\":\"SLO1\",\"shop_title\":\"Noodle Bar\",\"price\":\"30.00\","
                        + "\"goods_title\":\"Set meal\",\"goods_price\":\"30.00\",\"number\":1,\"status\":\"1\",\"integral\":0,\"which_currency\":0}]}}",
                "shenghuoquan_order/order_detail", detail("1"),
                "shenghuoquan_order/get_order_refund", "{\"code\":200,\"data\":{\"order_number\":\"LO1\",\"shop_order_number\":\"SLO1\","
                        + "\"price\":\"30.00\",\"shop_title\":\"Noodle Bar\",\"shop_goods\":{\"title\":\"Set meal\",\"price\":\"30.00\",\"number\":\"1\"}}}",
                "shenghuoquan_order/order_refund", "{\"code\":200,\"message\":\"ok\"}"))) {
            LifeCircleOrderActivity list = Robolectric.buildActivity(LifeCircleOrderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LifeCircleOrderActivity.class).putExtra("type", "all")).setup().get();
            // The list must request the 'all' status given in the intent extra; on failure, the
            // request text is the assertion message.
            String asked = ShopViews.sent(server, "shenghuoquan_order/order_list");
            assertTrue(asked, asked.contains("status=all") && asked.contains("user_id=7"));
            // Waits up to 3 seconds for the goods title, then taps the row that encloses it.
            ShopViews.row(ShopViews.awaitText(list, "Set meal", 3000)).performClick();
            Intent open = ShopViews.next(1000);
            assertEquals(LifeCircleOrderDetailsActivity.class.getName(), open.getComponent().getClassName());

            LifeCircleOrderDetailsActivity details = Robolectric.buildActivity(LifeCircleOrderDetailsActivity.class, open).setup().get();
            assertTrue(ShopViews.sent(server, "shenghuoquan_order/order_detail").contains("order_number=LO1"));
            // The one coupon code and the goods' end_time should produce this combined
            // availability line.
            assertNotNull(ShopViews.awaitText(details, "1张可用|2030-01-01到期", 3000));
            assertNotNull(ShopViews.text(details, "88661234"));
            details.findViewById(R.id.iv_cqrcode).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShowCouponCodeDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // A paid order (status 1) hides the cancel button and offers the refund one.
            assertEquals(View.GONE, details.findViewById(R.id.tv_cancel_order).getVisibility());
            details.findViewById(R.id.tv_apply_refund).performClick();
            Intent refundIntent = ShopViews.next(1000);
            assertEquals(LifeCircleOrderRefundActivity.class.getName(), refundIntent.getComponent().getClassName());

            LifeCircleOrderRefundActivity refund = Robolectric.buildActivity(LifeCircleOrderRefundActivity.class, refundIntent).setup().get();
            // The refund page shows the price from the get_order_refund reply once that reply
            // lands.
            assertNotNull(ShopViews.awaitText(refund, "¥30.00", 3000));
            TextView submit = ShopViews.text(refund, "提交");
            // Submitting before a reason is chosen only raises a toast that asks for one.
            assertTrue(ShopViews.tap(submit));
            ServerStandIn.idle(200);
            assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
            // The reason picker is a PopupWindow; the latest one is taken from the application
            // shadow, and a reason is clicked by its text.
            assertTrue(ShopViews.tap(refund.findViewById(R.id.reason)));
            PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ShopViews.text(reasons.getContentView(), "拍错了/多拍了").performClick();
            EditText note = refund.findViewById(R.id.et_note);
            // The note field must accept text input, or the typed explanation could not reach the
            // request.
            assertTrue(note.onCheckIsTextEditor());
            note.setText("late");
            assertTrue(ShopViews.tap(submit));
            String sent = ShopViews.sent(server, "shenghuoquan_order/order_refund");
            // Only the presence of the cause key is checked, not the chosen reason's value. The
            // amount comes from the refund reply's price.
            assertTrue(sent, sent.contains("order_number=LO1") && sent.contains("amount=30.00") && sent.contains("explain=late")
                    && sent.contains("member_id=7") && sent.contains("cause="));
            ServerStandIn.idle(300);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            // After the success toast, the refund page finishes itself.
            assertTrue(refund.isFinishing());
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledOnTheServerOrHandedToPaymentWithItsOwnAmounts() throws Exception {
        try (ServerStandIn unpaid = ServerStandIn.start(ServerStandIn.data(
                "shenghuoquan_order/order_detail", detail("0"),
                "shenghuoquan_order/cancel_order", "{\"code\":200,\"message\":\"ok\"}"))) {
            // Only order_number is filled in; the details page must load everything else from
            // order_detail.
            MyOrderAdapter.OrderShopItem order = new MyOrderAdapter.OrderShopItem();
            order.order_number = "LO1";
            LifeCircleOrderDetailsActivity details = Robolectric.buildActivity(LifeCircleOrderDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LifeCircleOrderDetailsActivity.class).putExtra("OrderShopItem", order)).setup().get();
            assertTrue(unpaid.await("shenghuoquan_order/order_detail", 5000));
            ServerStandIn.idle(300);
            // An unpaid order (status 0) hides the refund button.
            assertEquals(View.GONE, details.findViewById(R.id.tv_apply_refund).getVisibility());

            details.findViewById(R.id.tv_buy_now).performClick();
            Intent pay = ShopViews.next(1000);
            assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
            // The payment page is started with from_type 13, and its amounts are the detail
            // reply's price 30.00, integral 3 and which_currency 2.
            assertEquals(13, pay.getIntExtra("from_type", 0));
            assertEquals("30.00", pay.getStringExtra("price"));
            assertEquals("3", pay.getStringExtra("sum_integral"));
            assertEquals("2", pay.getStringExtra("sum_coin"));

            details.findViewById(R.id.tv_cancel_order).performClick();
            // Cancelling posts the order number to cancel_order. The toast after it and the
            // missing order_refund request show that no refund path ran.
            assertTrue(ShopViews.sent(unpaid, "shenghuoquan_order/cancel_order").contains("order_number=LO1"));
            ServerStandIn.idle(300);
            assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
            assertFalse(unpaid.saw("shenghuoquan_order/order_refund"));
        }
    }
}
