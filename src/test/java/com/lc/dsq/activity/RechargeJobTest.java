/*
 * Drives recharge from the wallet against a ServerStandIn shared by the class, which answers
 * balance 100.00 and order number R100. openRecharge goes through the wallet, checks that its
 * balance row opens BalanceActivity, then taps 充值 and builds RechargeActivity from the started
 * intent. confirm fills an amount, picks a method, taps the title-bar confirm, waits for an
 * order-number request and returns the next started activity or null. The tests cover WeChat
 * returning to the recharge screen, Alipay starting no activity, and amount checks that send no
 * order.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.wxapi.WXPayEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharging the balance from the wallet; the payment stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}",
                "member_withdraw/createNumber", "{\"code\":200,\"message\":\"\",\"data\":\"R100\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Intent next() {
        // Pops the next activity started on the application, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the recharge screen from the wallet, which hands on the balance of its reply. */
    private static RechargeActivity openRecharge() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Tapping the balance once it shows opens BalanceActivity. That intent is popped here so
        // the 充值 intent is the next one in line.
        assertTrue(ShopViews.tap(ShopViews.awaitText(wallet, "100.00", 5000)));
        assertEquals(BalanceActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(ShopViews.tap(ShopViews.text(wallet, "充值")));
        Intent intent = next();
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // The recharge screen shows the 100.00 from the wallet's balance reply.
        assertEquals("100.00", ((TextView) recharge.findViewById(R.id.recharge_balance)).getText().toString());
        return recharge;
    }

    private static Intent confirm(RechargeActivity recharge, String amount, int method) throws Exception {
        // Order requests counted before, so the loop waits for this call's request only.
        int before = server.lines("member_withdraw/createNumber").size();
        ((EditText) recharge.findViewById(R.id.recharge_money)).setText(amount);
        // recharge_method opens the method choice, and method is the view id of the WeChat or
        // Alipay option.
        recharge.findViewById(R.id.recharge_method).performClick();
        recharge.findViewById(method).performClick();
        // title_right_name is the confirm action in the title bar.
        recharge.findViewById(R.id.title_right_name).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (server.lines("member_withdraw/createNumber").size() == before && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        ServerStandIn.idle(300);
        // Null means confirming started no activity, which the Alipay case expects.
        return next();
    }

    @Test
    public void anUnpaidWeChatRechargeReturnsToTheRechargeScreen() throws Exception {
        RechargeActivity recharge = openRecharge();
        Intent wechat = confirm(recharge, "12.5", R.id.recharge_wecha);
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());

        // The WeChat result screen toasts 支付取消 and finishes, starts nothing further, and the
        // recharge screen stays open.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
        ServerStandIn.idle(200);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertNull(next());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void anUnpaidAlipayRechargeStaysOnTheRechargeScreen() throws Exception {
        RechargeActivity recharge = openRecharge();
        assertNull(confirm(recharge, "30", R.id.recharge_zfb));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void theRechargeAmountIsChecked() throws Exception {
        RechargeActivity recharge = openRecharge();
        EditText money = recharge.findViewById(R.id.recharge_money);
        // The field cuts input to two decimals as it is typed: 1.234 becomes 1.23.
        money.setText("1.234");
        assertEquals("1.23", money.getText().toString());

        int sent = server.lines("member_withdraw/createNumber").size();
        // Each case pairs an input with its expected toast: empty gets 请输入充值金额, while 0 and the
        // trailing point in 5. both get 请输入正确的充值金额.
        String[][] cases = {{"", "请输入充值金额"}, {"0", "请输入正确的充值金额"}, {"5.", "请输入正确的充值金额"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            recharge.findViewById(R.id.title_right_name).performClick();
            ServerStandIn.idle(100);
            // The input is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        ServerStandIn.idle(300);
        // None of the three cases reached createNumber.
        assertEquals(sent, server.lines("member_withdraw/createNumber").size());
    }
}
