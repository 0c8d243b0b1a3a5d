/*
 * Tests the wallet screens against one ServerStandIn shared across the class. Requests are never
 * cleared, so tests that count requests compare a count taken before with one taken after.
 * openWithdrawal runs the whole path each withdrawal test needs: the wallet balance, the balance
 * screen, the bank-card check dialog, and then the amount dialog it returns. The fee is the
 * shouxufei value 2 from index/proportion, read as a percent, and the withdrawal tests work out
 * the withdrawable amount from it.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, the balance statement, a withdrawal to the bank card and the stored-value cards (储值卡). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // index/proportion gives the 2 percent fee and member_bank/get_card a bound card.
        // integral_goods/coupon_info answers code 400, so the voucher summary is refused.
        server = ServerStandIn.start(ServerStandIn.data(
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"100.00\",\"integral\":\"300\",\"pay_pass\":\"1\"}}",
                "member/capital", "{\"code\":200,\"balance\":\"100.00\",\"data\":{\"total\":0,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[]}}",
                "index/proportion", "{\"code\":200,\"shouxufei\":\"2\"}",
                "member_bank/get_card", "{\"code\":200,\"data\":{\"bank_name\":\"ICBC\",\"cardholder_name\":\"Li\","
                        + "\"cardholder_number\":\"6222\",\"opening_bank\":\"Harbin\"}}",
                "member/withdraw_deposit", "{\"code\":200,\"message\":\"提现申请已提交\"}",
                "integral_goods/coupon_info", "{\"code\":400,\"message\":\"请稍后再试\"}",
                "member_stored_card/myStoredCard", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,"
                        + "\"data\":[{\"id\":\"4\",\"shop_id\":\"3\",\"amount\":\"50.00\",\"shop_name\":\"Tea shop\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens the balance screen from the wallet and the withdrawal dialog after the card check. */
    private static Dialog openWithdrawal() throws Exception {
        // Saved on each call because this class has no per-test setup, and the wallet is built
        // only after the uid is set.
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertTrue(server.await("member/my_balance", 5000));
        ServerStandIn.idle(200);
        assertEquals("100.00", ((TextView) wallet.findViewById(R.id.tv_my_balance)).getText().toString());
        // Tapping the balance row starts the balance screen, which the test then builds from that
        // intent.
        wallet.findViewById(R.id.rl_my_balance).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), intent.getComponent().getClassName());

        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        // The fee rate must have arrived before the withdrawal dialog opens, since that dialog
        // shows it.
        assertTrue(server.await("index/proportion", 5000));
        ServerStandIn.idle(300);
        assertEquals("100.00", ((TextView) balance.findViewById(R.id.balance)).getText().toString());
        // Withdrawing first fetches the bound card and shows it for checking. Only committing that
        // dialog opens the amount dialog.
        balance.findViewById(R.id.tv_withdrawal).performClick();
        assertTrue(server.await("member_bank/get_card", 5000));
        ServerStandIn.idle(300);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("银行卡号：6222", ((TextView) card.findViewById(R.id.tv_bankcode)).getText().toString());
        card.findViewById(R.id.tv_commit).performClick();
        // The amount dialog is the newest dialog after the commit, so it is taken from
        // ShadowDialog rather than looked up.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theStatementShowsTheBalanceFromTheReply() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits up to 5000 ms for the balance text to appear on the wallet.
        assertNotNull(ShopViews.awaitText(wallet, "100.00", 5000));
        // The '明细' (details) text opens the statement screen.
        ShopViews.text(wallet, "明细").performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(BalanceDetailActivity.class.getName(), intent.getComponent().getClassName());
        BalanceDetailActivity statement = Robolectric.buildActivity(BalanceDetailActivity.class, intent).setup().get();
        assertTrue(server.await("member/balance_statement", 5000));
        assertNotNull(ShopViews.text(statement, "100.00"));
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsSentAndConfirmed() throws Exception {
        Dialog withdrawal = openWithdrawal();
        // The fee is shown as the proportion reply's 2 followed by a percent sign.
        assertEquals("提现手续费2%", ((TextView) withdrawal.findViewById(R.id.tips)).getText().toString());
        ((EditText) withdrawal.findViewById(R.id.sum)).setText("50");
        // 50 less 2 percent: 50 × 0.98 = 49.00, shown with two decimals.
        assertEquals("可提现金额49.00元", ((TextView) withdrawal.findViewById(R.id.tv)).getText().toString());
        withdrawal.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("member/withdraw_deposit", 5000));
        // The amount as typed, not the amount after the fee, is sent as price.
        assertTrue(server.lines("member/withdraw_deposit").get(0).contains("price=50"));
        ServerStandIn.idle(300);
        // The server's message appears in a new dialog rather than a toast.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交", ((TextView) done.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void anAmountTypedFromItsDecimalPointShowsWhatCanBeWithdrawn() throws Exception {
        Dialog withdrawal = openWithdrawal();
        EditText sum = withdrawal.findViewById(R.id.sum);
        // A lone decimal point is refused on commit as an invalid amount.
        sum.setText(".");
        withdrawal.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入有效的提现金额", ShadowToast.getTextOfLatestToast());
        // Appending 5 gives '.5', read as 0.5, and 0.5 × 0.98 = 0.49.
        sum.append("5");
        assertEquals("可提现金额0.49元", ((TextView) withdrawal.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void withdrawalsMustBePositiveAndWithinTheBalance() throws Exception {
        Dialog withdrawal = openWithdrawal();
        // Counted up front because requests are never cleared in this class.
        int sent = server.lines("member/withdraw_deposit").size();
        EditText sum = withdrawal.findViewById(R.id.sum);
        // 0 is not positive, and 100.01 is one cent over the 100.00 balance. Both get the same
        // refusal.
        for (String amount : new String[]{"0", "100.01"}) {
            sum.setText(amount);
            withdrawal.findViewById(R.id.tv_commit).performClick();
            ServerStandIn.idle(100);
            assertEquals(amount, "请输入有效的提现金额", ShadowToast.getTextOfLatestToast());
        }
        // An empty box gets a different message from an invalid number.
        sum.setText("");
        withdrawal.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        // After all three refusals the dialog is still open and no withdrawal request was added.
        assertTrue(withdrawal.isShowing());
        assertEquals(sent, server.lines("member/withdraw_deposit").size());
    }

    @Test
    public void theStoredValueCardsListTheCards() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // my_svc opens the stored-value card list inside CouponActivity.
        wallet.findViewById(R.id.my_svc).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity cards = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        // The card's 50.00 amount shows after its label, and the list request carries the saved
        // uid.
        assertNotNull(ShopViews.awaitText(cards, "储值卡金额：50.00", 5000));
        assertTrue(ShopViews.sent(server, "member_stored_card/myStoredCard").contains("user_id=7"));
    }

    @Test
    public void aVoucherTransferWithoutTheSummaryStaysOnTheScreen() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.my_coupon_layout).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(CashValueActivity.class.getName(), intent.getComponent().getClassName());
        CashValueActivity vouchers = Robolectric.buildActivity(CashValueActivity.class, intent).setup().get();
        // The summary is refused, so there is no voucher value to hand to the transfer.
        assertTrue(server.await("integral_goods/coupon_info", 5000));
        ServerStandIn.idle(300);
        // Transfer is tapped after the refused summary has been handled. No screen starts within
        // 300 ms and the voucher screen stays open.
        vouchers.findViewById(R.id.tv_transfer).performClick();
        assertNull(ShopViews.next(300));
        assertFalse(vouchers.isFinishing());
    }
}
