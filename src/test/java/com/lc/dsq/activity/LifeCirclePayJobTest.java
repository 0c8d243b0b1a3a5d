/*
 * Tests in-store bill payment against one ServerStandIn shared by the class; its canned replies
 * are files under the directory that ServerStandIn.data returns. The bill helper opens
 * LifeCirclePayActivity with an ExtraModel and waits for the shop's discount_pay/index reply
 * before a test types an amount. The Huimin test checks the subsidy figures derived from that
 * reply and the confirm_payment form. The rainbow-card bill test rewrites the index reply file for
 * the duration of the test and expects the rainbowcard_pay endpoint instead. The last test drives
 * RainbowCardPayActivity's discount and reward arithmetic through to the payment intent.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Paying a merchant's bill in store with the Huimin subsidy or the rainbow-card discount. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LifeCirclePayJobTest {

    /**
     * One server serves the whole class, so any reply file a test rewrites must be restored, or
     * later tests would read the altered reply.
     */
    private static ServerStandIn server;
    /**
     * The directory holding the reply files, kept so that a test can edit one reply in place.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // The index reply sets the poundages 10 and 5 and the member's subsidy of 15 used in the
        // Huimin figures. confirm_payment returns order LC9 at 200.00, and the rainbowcard_pay
        // replies give order RC1.
        data = ServerStandIn.data(
                "discount_pay/index", "{\"code\":200,\"data\":{\"shop\":{\"member_id\":\"42\",\"integral_max\":\"10\","
                        + "\"subsidy_max\":\"10\",\"which_currency_max\":\"0\",\"queuing_ticket_category\":1,\"is_rainbowcard\":0,"
                        + "\"show_rainbowcard_discount\":\"8.5\",\"rainbow_reward_dis\":10},"
                        + "\"member\":{\"integral\":\"100\",\"subsidy\":\"15\",\"which_currency\":\"0\",\"rainbow\":1},"
                        + "\"proportion_y\":\"1\",\"proportion_s\":\"1\",\"proportion_b\":\"1\","
                        + "\"active_subsidy_poundage\":10,\"get_subsidy_poundage\":5,\"shop_nav\":{}}}",
                "discount_pay/confirm_payment", "{\"code\":200,\"message\":\"\",\"data\":{\"order_number\":\"LC9\","
                        + "\"price\":\"200.00\",\"integral\":\"0\",\"subsidy\":\"0\",\"which_currency\":\"0\"}}",
                "rainbowcard_pay/index", "{\"code\":200,\"data\":{\"shop\":{\"is_rainbowcard\":1,\"rainbow_reward_dis\":10,"
                        + "\"show_rainbowcard_discount\":\"8.5\"},\"rainbow_opening_amount\":\"9.9\"}}",
                "rainbowcard_pay/confirm_payment", "{\"code\":200,\"data\":{\"order_number\":\"RC1\",\"price\":\"76.50\"}}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() {
        // Clears the shared request log so that saw and sent see only this test's requests.
        server.requests.clear();
        BaseApplication.BasePreferences.saveUid("7");
    }

    /** The bill as the shop page opens it with the model, once the shop's reply has landed. */
    private static LifeCirclePayActivity bill(LifeCirclePayActivity.ExtraModel model) throws InterruptedException {
        // setup() runs the activity through its start-up, whose index request is awaited next; the
        // 300 ms idle lets the reply be applied before the bill is returned.
        LifeCirclePayActivity pay = Robolectric.buildActivity(LifeCirclePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LifeCirclePayActivity.class).putExtra("extra_model", model)).setup().get();
        assertTrue(server.await("discount_pay/index", 5000));
        ServerStandIn.idle(300);
        return pay;
    }

    @Test
    public void aHuiminBillIsPaidWithTheActivatedSubsidyCappedByTheMembersSubsidy() throws Exception {
        LifeCirclePayActivity.ExtraModel model = new LifeCirclePayActivity.ExtraModel();
        model.shop_id = "42";
        model.shop_title = "Noodle Bar";
        model.is_huimin = 1;
        model.pay_way_type = 2;
        LifeCirclePayActivity pay = bill(model);

        // Submitting with an empty amount must stop at the toast and send no confirm_payment
        // request.
        pay.findViewById(R.id.confirm_order_submit).performClick();
        ServerStandIn.idle(200);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("discount_pay/confirm_payment"));

        ((EditText) pay.findViewById(R.id.et_order_total)).setText("200");
        // 10% of 200 would be 20, but the member holds only 15 of subsidy; 5% of 200 can be gained.
        assertEquals("15.0", ((EditText) pay.findViewById(R.id.et_subsidy)).getText().toString());
        assertEquals("10.00", ((TextView) pay.findViewById(R.id.tv_subsidy_result)).getText().toString());
        // The pay-way choice stays hidden as the code keeps it; each deduction shows beside its row's title.
        assertNull(ShopViews.text(pay, "惠民支付"));
        TextView integralUse = pay.findViewById(R.id.tv_integral_use_money);
        assertEquals("-¥", integralUse.getText().toString());
        // A positive width shows that the view was actually laid out, not merely present in the
        // tree.
        assertTrue(integralUse.getWidth() > 0);
        assertNotNull(ShopViews.text(pay, "获得补贴金"));
        assertNotNull(ShopViews.text(pay, "激活补贴金"));
        // Taps the activate-subsidy row before submitting; the form checked below must then
        // include agree_rebate_rule=1.
        pay.findViewById(R.id.ll_activate_subsidy).performClick();
        pay.findViewById(R.id.confirm_order_submit).performClick();

        String sent = ShopViews.sent(server, "discount_pay/confirm_payment");
        // to_active and to_get repeat the reply's poundages of 10 and 5. ac_num is the capped
        // subsidy of 15 with two decimals, and amount is the typed 200 as a decimal.
        for (String part : new String[]{"shop_id=42", "amount=200.0", "method=1", "to_active=10", "to_get=5", "ac_num=15.00", "agree_rebate_rule=1"}) {
            assertTrue(sent, sent.contains(part));
        }
        // The payment page receives from_type 12 together with the price 200.00 and the order LC9
        // from the confirm_payment reply.
        Intent next = ShopViews.next(3000);
        assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("from_type", 0));
        assertEquals("200.00", next.getStringExtra("price"));
        assertEquals("LC9", next.getStringExtra("order_number"));
    }

    @Test
    public void aRainbowCardShopsBillShowsItsDiscountAndNoHuiminControls() throws Exception {
        // Rewrites the shared index reply on disk as a rainbow-card shop without the poundage
        // fields, first saving the original bytes for the finally block.
        Path index = Paths.get(data, "discount_pay/index.json");
        byte[] before = Files.readAllBytes(index);
        Files.write(index, ("{\"code\":200,\"data\":{\"shop\":{\"member_id\":\"43\",\"queuing_ticket_category\":0,"
                + "\"is_rainbowcard\":1,\"show_rainbowcard_discount\":\"8.5\",\"rainbow_reward_dis\":10},"
                + "\"member\":{\"integral\":\"100\",\"subsidy\":\"15\",\"which_currency\":\"0\",\"rainbow\":1},"
                + "\"proportion_y\":\"1\",\"proportion_s\":\"1\",\"proportion_b\":\"1\",\"shop_nav\":{}}}").getBytes(StandardCharsets.UTF_8));
        try {
            // As the shop page opens it for a rainbow-card shop without the Huimin subsidy (在线买单).
            LifeCirclePayActivity.ExtraModel model = new LifeCirclePayActivity.ExtraModel();
            model.shop_id = "43";
            model.shop_title = "Tea House";
            model.shop_discount = "8.5";
            model.is_rainbowcard = 1;
            model.pay_way_type = 3;
            LifeCirclePayActivity pay = bill(model);

            for (String huimin : new String[]{"获得补贴金", "激活补贴金", "可获得补贴金", "惠民补贴返利规则"}) {
                assertNull(huimin, ShopViews.text(pay, huimin));
            }
            for (int id : new int[]{R.id.et_order_real_name, R.id.et_order_invite_code, R.id.tv_integral_use_money, R.id.tv_subsidy_use_money}) {
                // Each field must not be shown on screen; its resource entry name labels any
                // failure.
                assertFalse(pay.getResources().getResourceEntryName(id), pay.findViewById(id).isShown());
            }
            assertNotNull(ShopViews.text(pay, "彩虹卡折扣"));
            assertNotNull(ShopViews.text(pay, "8.5折"));

            ((EditText) pay.findViewById(R.id.et_order_total)).setText("100");
            pay.findViewById(R.id.confirm_order_submit).performClick();
            // A rainbow-card bill posts the typed amount and its own shop id to
            // rainbowcard_pay/confirm_payment, never to the Huimin endpoint.
            String sent = ShopViews.sent(server, "rainbowcard_pay/confirm_payment");
            assertTrue(sent, sent.contains("amount=100") && sent.contains("shop_id=43"));
            assertFalse(server.saw("discount_pay/confirm_payment"));
        } finally {
            // Restores the original reply even when an assertion failed, because the server and
            // its files outlive this test.
            Files.write(index, before);
        }
    }

    @Test
    public void theRainbowCardDiscountAndRewardAreShownAndHandedToThePayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RainbowCardPayActivity.class)
                .putExtra("shop_id", "42").putExtra("shop_title", "Noodle Bar").putExtra("show_rainbowcard_discount", "8.5");
        // Opened directly with the shop id, title and discount as extras, not through the bill
        // helper.
        RainbowCardPayActivity pay = Robolectric.buildActivity(RainbowCardPayActivity.class, intent).setup().get();
        assertTrue(server.await("rainbowcard_pay/index", 5000));
        ServerStandIn.idle(300);
        assertEquals("8.5折", ((TextView) pay.findViewById(R.id.tv_discount)).getText().toString());

        pay.findViewById(R.id.confirm_order_submit).performClick();
        ServerStandIn.idle(200);
        // An empty amount only raises a toast.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        EditText amount = pay.findViewById(R.id.et_price);
        amount.setText("100.456");
        // Input is cut to two decimals by truncation: 100.456 becomes 100.45, not 100.46.
        assertEquals("100.45", amount.getText().toString());
        amount.setText("100");
        // 100 at 8.5折 is 85; the card reward takes 10% of that off, leaving 76.5 to pay.
        assertEquals("¥85", ((TextView) pay.findViewById(R.id.tv_discount_price)).getText().toString());
        assertEquals("彩虹卡奖励金立减8.5元", ((TextView) pay.findViewById(R.id.tv_rc_discount)).getText().toString());
        assertEquals("¥76.5", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        pay.findViewById(R.id.confirm_order_submit).performClick();
        String sent = ShopViews.sent(server, "rainbowcard_pay/confirm_payment");
        // The confirm request carries the typed 100, not the 76.5 to be paid.
        assertTrue(sent, sent.contains("amount=100") && sent.contains("shop_id=42"));
        Intent next = ShopViews.next(3000);
        assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
        // Payment starts with from_type 11, the reply's order RC1 and the discount 8.5, and the
        // rainbow-card page finishes behind it.
        assertEquals(11, next.getIntExtra("from_type", 0));
        assertEquals("RC1", next.getStringExtra("order_number"));
        assertEquals("8.5", next.getStringExtra("rainbow_card_discount"));
        assertTrue(pay.isFinishing());
    }
}
