/*
 * Tests the Huimin subsidy screen's transfer dialog, the business-coin screen with its move to the
 * balance, and the coupon-value screen against fixed replies. Each test checks request fields,
 * toasts and the caption beside each figure. openTransfer() saves uid 7 and waits for
 * hmbt/my_subsidy so the balance reads 50, then opens the dialog. The tests type into the dialog
 * and count send_subsidy requests to show when nothing was sent. The data directory is kept so one
 * test can swap the which_currency reply mid-flow and restore its original bytes in finally.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Business-circle coins, coupon value, and the Huimin subsidy gold sent to another member. */
@RunWith(RobolectricTestRunner.class)
public class SubsidyGoldJobTest {

    private static ServerStandIn server;
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // The balance of 50 from my_subsidy is the limit the transfer dialog checks amounts
        // against. which_currency 80 is the coin balance before the move.
        server = ServerStandIn.start(data = ServerStandIn.data(
                "hmbt/my_subsidy", "{\"code\":200,\"data\":{\"subsidy\":\"50\",\"subsidy_member\":{\"total\":0,"
                        + "\"per_page\":10,\"current_page\":1,\"data\":[]}}}",
                "hmbt/send_subsidy", "{\"code\":200,\"message\":\"\",\"data\":{}}",
                "member_coupon/which_currency", "{\"code\":200,\"data\":{\"which_currency\":\"80\"}}",
                "integral_goods/which_currency_yesterday", "{\"code\":200,\"data\":\"3\"}",
                "integral_goods/which_currency_all", "{\"code\":200,\"data\":\"120\"}",
                "integral_goods/which_currency_det", "{\"code\":200,\"data\":{\"total\":0,\"current_page\":1,\"per_page\":10,\"data\":[]}}",
                "integral_goods/which_currency_withdraw_shop", "{\"code\":200,\"message\":\"转入成功\"}",
                "integral_goods/coupon_info", "{\"code\":200,\"data\":{\"coupon_all\":\"90\",\"coupon_val\":\"60\",\"coupon_yesterday\":\"2\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Returns the latest dialog, which is the transfer dialog because the tv_transfer click is the
     * last thing to open one.
     */
    private static Dialog openTransfer() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        HuiminJinActivity gold = Robolectric.buildActivity(HuiminJinActivity.class).setup().get();
        assertTrue(server.await("hmbt/my_subsidy", 5000));
        ServerStandIn.idle(300);
        assertEquals("50", ((TextView) gold.findViewById(R.id.balance)).getText().toString());
        gold.findViewById(R.id.tv_transfer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void subsidyGoldIsSentToAPhoneNumber() throws Exception {
        Dialog send = openTransfer();
        ((EditText) send.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) send.findViewById(R.id.et_sub)).setText("20");
        send.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("hmbt/send_subsidy", 5000));
        String line = server.lines("hmbt/send_subsidy").get(0);
        // The request sends userid, with no underscore, along with the phone and the typed amount.
        assertTrue(line, line.contains("userid=7") && line.contains("phone=13900000000") && line.contains("sub=20"));
        ServerStandIn.idle(300);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // A successful send closes the dialog.
        assertFalse(send.isShowing());
    }

    @Test
    public void theTransferAsksForPhoneAndAmountAndWarnsAboveTheBalance() throws Exception {
        Dialog send = openTransfer();
        // Counted first, because the shared server may already hold a send from the other test.
        int sent = server.lines("hmbt/send_subsidy").size();
        EditText phone = send.findViewById(R.id.et_phone);
        EditText amount = send.findViewById(R.id.et_sub);
        // The phone is checked before the amount, so an empty form warns about the phone first.
        send.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入赠送人手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        send.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入赠送金额", ShadowToast.getTextOfLatestToast());
        // The amount takes digits only: a typed "2.5" gives 25.
        amount.requestFocus();
        // The keys are sent as real down and up presses, so the field's key handling applies to
        // each character.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("25", amount.getText().toString());
        // 51 is one more than the balance of 50. The warning comes from the text change alone,
        // with no commit click, and nothing is sent.
        amount.setText("51");
        ServerStandIn.idle(100);
        assertEquals("输入金额不能大于可用金额", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.lines("hmbt/send_subsidy").size());
        assertTrue(send.isShowing());
    }

    /** The caption shown beside a figure. */
    private static String caption(Activity screen, int figure) {
        // Reads the first child of the figure's parent. This works only while each caption sits
        // before its figure in the same container.
        return ((TextView) ((ViewGroup) screen.findViewById(figure).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void businessCoinsShowTheirCaptionsAndAMoveToTheBalanceRefreshesThem() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BusinessCoinActivity coins = Robolectric.buildActivity(BusinessCoinActivity.class).setup().get();
        // Waits for the total request, then idles so the replies reach the views.
        assertTrue(server.await("integral_goods/which_currency_all", 5000));
        ServerStandIn.idle(300);
        // The available figure comes from which_currency (80), not from the total of 120.
        assertEquals("80", ((TextView) coins.findViewById(R.id.balance)).getText().toString());
        assertEquals("可用商圈币", caption(coins, R.id.balance));
        assertEquals("总商圈币", caption(coins, R.id.coin));
        assertEquals("昨日商圈币收益", caption(coins, R.id.yesterday));

        coins.findViewById(R.id.withdraw).performClick();
        Intent next = ShopViews.next(3000);
        IntegrealBalanceActivity move = Robolectric.buildActivity(IntegrealBalanceActivity.class, next).setup().get();
        ((EditText) move.findViewById(R.id.et_price)).setText("30");
        // Changed to 50 before the commit, so a refresh after the move shows a figure different
        // from the 80 already on screen.
        Path held = Paths.get(data, "member_coupon/which_currency.json");
        byte[] before = Files.readAllBytes(held);
        Files.write(held, "{\"code\":200,\"data\":{\"which_currency\":\"50\"}}".getBytes(StandardCharsets.UTF_8));
        try {
            move.findViewById(R.id.tv_commit).performClick();
            String sent = ShopViews.sent(server, "integral_goods/which_currency_withdraw_shop");
            assertTrue(sent, sent.contains("price=30"));
            // Finding 50 on the coin screen shows it reloaded the balance after the move.
            assertTrue(ShopViews.awaitText(coins, "50", 5000) != null);
            assertTrue(move.isFinishing());
        } finally {
            // Restores the original reply bytes even when an assertion above fails.
            Files.write(held, before);
        }

        CashValueActivity value = Robolectric.buildActivity(CashValueActivity.class).setup().get();
        assertTrue(server.await("integral_goods/coupon_info", 5000));
        ServerStandIn.idle(300);
        // The available figure is coupon_val (60), which differs from coupon_all (90).
        assertEquals("60", ((TextView) value.findViewById(R.id.my_useful_integral)).getText().toString());
        assertEquals("可用代金值", caption(value, R.id.my_useful_integral));
        assertEquals("总代金值", caption(value, R.id.coin));
        assertEquals("昨日代金值收益", caption(value, R.id.yesterday));
    }
}
