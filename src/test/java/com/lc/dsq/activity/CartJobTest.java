/*
 * Exercises the shopping cart screen and the order confirmation it leads to, against ServerStandIn
 * instances. These answer the cart list, deletion, attribute, goods detail, balance, address and
 * order-confirm paths. The shared server reads a cart list file and raises a quantity in it, so
 * the quantities the tests expect come from that edit; one test starts a second server with the
 * file unchanged. Tests find a row by its title with ShopViews and click its buttons. They then
 * build the next activity from the intent ShopViews.next returns and read its totals and counts.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The cart totals what is selected, refuses to settle nothing, settles a goods with its quantity and deletes the selection. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    /**
     * Shared by all tests; order_affirm always answers with the same two entries, cart 5001 with
     * one item and cart 5002 with three.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // String.replace changes every "number":2 in the file to "number":3, which is where the
        // count of 3 the tests expect comes from.
        String cart = new String(Files.readAllBytes(Paths.get("stubs/server/data/shop_cart_api/index.json")), "UTF-8")
                .replace("\"number\":2", "\"number\":3");
        server = ServerStandIn.start(ServerStandIn.data("shop_cart_api/index", cart,
                "shop_cart_api/del", "{\"code\":200,\"message\":\"ok\"}",
                "member_shopping_cart/cart_attr", "{\"code\":200,\"data\":{\"goods_attr\":[{\"title\":\"规格\",\"list\":[\"1kg礼盒\",\"2kg礼盒\"]}]}}",
                "shop_goods_api/detail", "{\"code\":200,\"integral_switch_balance\":0.1,\"integral\":0,\"subsidy\":0,"
                        + "\"data\":{\"id\":\"1002\",\"title\":\"大列巴 2个装\",\"price\":\"35.00\",\"freight\":\"8\",\"member_id\":\"203\","
                        + "\"integral_max\":0,\"which_currency_max\":\"0\",\"tourism\":0,\"shop\":{\"member_id\":\"203\",\"title\":\"红肠专卖\"}}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"0\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"Li Lei\",\"phone\":\"13800000000\","
                        + "\"area_info\":\"Harbin\",\"address\":\"1 Main St\"}}",
                "member_order/order_affirm", "{\"code\":200,\"balance\":\"0\",\"integral\":\"0\",\"address\":{\"id\":\"31\",\"name\":\"Li Lei\","
                        + "\"phone\":\"13800000000\",\"area_info\":\"Harbin\",\"address\":\"1 Main St\"},\"data\":[{\"shop_id\":\"203\",\"title\":\"红肠专卖\","
                        + "\"list\":[{\"cart_id\":\"5001\",\"goods_id\":\"1001\",\"member_id\":\"203\",\"spec_key\":\"11\",\"attr\":\"1kg礼盒\",\"number\":1,"
                        + "\"price\":\"59.90\",\"freight\":8,\"title\":\"哈尔滨红肠礼盒 1kg\"},{\"cart_id\":\"5002\",\"goods_id\":\"1002\",\"member_id\":\"203\","
                        + "\"number\":3,\"price\":\"35.00\",\"freight\":8,\"title\":\"大列巴 2个装\"}]}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCartTotalsTheSelectionAndDeletesIt() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(car, "哈尔滨红肠礼盒 1kg", 5000));
        TextView total = car.findViewById(R.id.car_total);
        TextView settle = car.findViewById(R.id.car_settle_delete);
        // Outside edit mode this button settles; in edit mode it deletes.
        assertEquals("结算", settle.getText().toString());

        // Clicked before anything is selected, so the screen must refuse with a toast instead of
        // settling.
        settle.performClick();
        ServerStandIn.idle(100);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Selecting every row makes the total cover all of them.
        car.findViewById(R.id.car_check_all_layout).performClick();
        ServerStandIn.idle(300);
        assertEquals("¥233.90", total.getText().toString());

        // Edit mode switches the same button to deleting, and the selection is made again before
        // the delete click.
        car.findViewById(R.id.car_edit).performClick();
        assertEquals("删除", settle.getText().toString());
        car.findViewById(R.id.car_check_all_layout).performClick();
        settle.performClick();
        // Every cart id, 5001, 5002 and 5003, goes into one comma-separated id parameter.
        assertTrue(ShopViews.sent(server, "shop_cart_api/del").contains("id=5001,5002,5003"));
    }

    /**
     * The h2000dp qualifier gives this test a screen height of 2000dp.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void settlingOneGoodsTakesItsQuantityToTheConfirmPage() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // Saved before the cart opens, so the confirm page computes freight against the 199
        // threshold.
        BaseApplication.BasePreferences.saveFreight(199);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        // Only the second goods is selected, through its row's check layout.
        ShopViews.row(ShopViews.awaitText(car, "大列巴 2个装", 5000)).findViewById(R.id.car_good_check_layout).performClick();
        car.findViewById(R.id.car_settle_delete).performClick();
        // Settling a single goods fetches its detail with good_id=1002 before the confirm page
        // opens.
        assertTrue(ShopViews.sent(server, "shop_goods_api/detail").contains("good_id=1002"));
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // The quantity 3 comes from the edited cart file, because the detail reply carries no
        // number.
        assertNotNull(ShopViews.awaitText(confirm, "数量：3", 5000));
        // 3 × 35.00 and the freight of 8 (free only from 199)
        assertEquals("¥113.00", ((TextView) confirm.findViewById(R.id.confirm_order_total)).getText().toString());

        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent pay = ShopViews.next(1000);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The data extra is also the failure message, so a failing run shows what was passed to
        // the pay screen.
        assertTrue(pay.getStringExtra("data"), pay.getStringExtra("data").contains("\"number\":3"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachRowKeepsItsOwnCountWhenTwoRowsChangeAtOnce() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        // Both plus buttons are clicked one right after the other with no idle between, so both
        // change requests are out at once.
        ShopViews.row(ShopViews.awaitText(car, "哈尔滨红肠礼盒 1kg", 5000)).findViewById(R.id.car_good_calculate_add).performClick();
        ShopViews.row(ShopViews.text(car, "大列巴 2个装")).findViewById(R.id.car_good_calculate_add).performClick();
        // Waits for the first change-count request, then idles so both replies can be applied
        // before the counts are read.
        server.await("shop_cart_api/changenum", 5000);
        ServerStandIn.idle(500);
        // 1 → 2 and 3 → 4: the first reply must not give the first row the second row's count
        assertEquals("2", ((TextView) ShopViews.row(ShopViews.text(car, "哈尔滨红肠礼盒 1kg")).findViewById(R.id.car_good_calculate_number)).getText().toString());
        assertEquals("4", ((TextView) ShopViews.row(ShopViews.text(car, "大列巴 2个装")).findViewById(R.id.car_good_calculate_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void editingACartGoodsAttributesLetsItsCountGoUp() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(car, "哈尔滨红肠礼盒 1kg", 5000));
        car.findViewById(R.id.car_edit).performClick();
        // Lets the screen settle after switching to edit mode, before the row's attribute button
        // is clicked.
        ServerStandIn.idle(300);
        ShopViews.row(ShopViews.text(car, "哈尔滨红肠礼盒 1kg")).findViewById(R.id.car_good_calculate_attribute_edit).performClick();
        assertTrue(server.await("member_shopping_cart/cart_attr", 5000));
        ServerStandIn.idle(300);
        // The attribute dialog is the latest dialog shown after the cart_attr reply with its two
        // specs.
        Dialog attributes = ShadowDialog.getLatestDialog();
        attributes.findViewById(R.id.calculate_add).performClick();
        // This row's count starts at 1, so one click on plus must give 2.
        assertEquals("2", ((TextView) attributes.findViewById(R.id.calculate_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aGoodsWhosePriceCarriesTheCurrencyMarkStillSettles() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveFreight(199);
        // The shared server's dsq.server value is kept and put back in finally, so whatever
        // starting a second server sets there does not outlive this test.
        String shared = System.getProperty("dsq.server");
        // try-with-resources closes this server when the block ends, before the finally block
        // restores the property.
        try (ServerStandIn marked = ServerStandIn.start(ServerStandIn.data(
                "shop_cart_api/index", new String(Files.readAllBytes(Paths.get("stubs/server/data/shop_cart_api/index.json")), "UTF-8"),
                "shop_goods_api/detail", "{\"code\":200,\"integral_switch_balance\":0.1,\"integral\":0,\"subsidy\":0,"
                        + "\"data\":{\"id\":\"1002\",\"title\":\"大列巴 2个装\",\"price\":\"¥35.00\",\"freight\":\"8\",\"member_id\":\"203\","
                        + "\"integral_max\":0,\"which_currency_max\":\"0\",\"tourism\":0,\"shop\":{\"member_id\":\"203\",\"title\":\"红肠专卖\"}}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"0\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"Li Lei\",\"phone\":\"13800000000\","
                        + "\"area_info\":\"Harbin\",\"address\":\"1 Main St\"}}"))) {
            CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
            ShopViews.row(ShopViews.awaitText(car, "大列巴 2个装", 5000)).findViewById(R.id.car_good_check_layout).performClick();
            car.findViewById(R.id.car_settle_delete).performClick();
            Intent order = ShopViews.next(5000);
            // A null intent here means settling never reached the confirm page.
            assertNotNull(order);
            ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
            // Expecting 78.00 means the marked price must count as 35.00.
            assertNotNull(ShopViews.awaitText(confirm, "数量：2", 5000));
            // 2 × 35.00 and the freight of 8
            assertEquals("¥78.00", ((TextView) confirm.findViewById(R.id.confirm_order_total)).getText().toString());
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void settlingTwoEntriesTakesEachWithItsQuantityToTheConfirmPage() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveFreight(199);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        // Both rows are selected before settling, so they go out together.
        ShopViews.row(ShopViews.awaitText(car, "哈尔滨红肠礼盒 1kg", 5000)).findViewById(R.id.car_good_check_layout).performClick();
        ShopViews.row(ShopViews.text(car, "大列巴 2个装")).findViewById(R.id.car_good_check_layout).performClick();
        car.findViewById(R.id.car_settle_delete).performClick();
        // Two selected rows go to order_affirm as one cart_id list, where a single goods went to
        // its detail instead.
        assertTrue(ShopViews.sent(server, "member_order/order_affirm").contains("cart_id=5001,5002"));
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // The freight of 8 is counted once for the shop: 59.90 + 105.00 + 8 = 172.90, although
        // each entry in the reply carries freight 8.
        assertNotNull(ShopViews.awaitText(confirm, "数量：1", 5000));
        // Already loaded once the first count is found, so no wait is needed.
        assertNotNull(ShopViews.text(confirm, "数量：3"));
        // 59.90 + 3 × 35.00 and the freight of 8 (free only from 199)
        assertEquals("¥172.90", ((TextView) confirm.findViewById(R.id.confirm_order_total)).getText().toString());
    }
}
