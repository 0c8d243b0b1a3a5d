/*
 * Drives the points screen against a ServerStandIn that answers each endpoint of the points,
 * conversion and transfer flows with a JSON reply read from files. Each test saves uid 7 and
 * builds IntegralActivity through openPoints, which waits for the usable-points reply before any
 * view is read. The server and its data directory are static, so all three tests share them. The
 * transfer test rewrites one reply file in that directory and restores it in a finally block.
 * Assertions read both the screens and the request lines the server recorded.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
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

/** My points, and converting points into coupon value behind the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

    private static ServerStandIn server;
    /**
     * Directory that ServerStandIn.data wrote the reply files into, kept so a test can overwrite
     * one reply while the server runs, as member_coupon/integral.json is resolved under it.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each path is paired with its reply. integral_all gives 1234.5 total points.
        // member_coupon/integral gives 300 usable points and percent 2, which the conversion
        // checks rest on.
        server = ServerStandIn.start(data = ServerStandIn.data(
                "integral_goods/integral_all", "{\"code\":200,\"data\":1234.5}",
                "member_coupon/integral", "{\"code\":200,\"data\":{\"integral\":\"300\",\"percent\":2}}",
                "integral_goods/integral_det", "{\"code\":200,\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,"
                        + "\"data\":[{\"id\":1,\"title\":\"签到\",\"integral\":\"+5\",\"create_time\":\"2024-01-01\"}]}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}",
                "member/payment_code", "{\"code\":200,\"message\":\"\"}",
                "integral_goods/integral_coupon", "{\"code\":200,\"message\":\"ok\"}",
                "integral_goods/integral_zhuan", "{\"code\":200,\"message\":\"转账成功\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static IntegralActivity openPoints() throws Exception {
        // The uid is saved before the screen is built, because setup runs create, start and resume
        // and the screen's first requests can go out during that.
        BaseApplication.BasePreferences.saveUid("7");
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // Waits for the usable-points request, then idles so the reply reaches the views before
        // the caller reads them.
        assertTrue(server.await("member_coupon/integral", 5000));
        ServerStandIn.idle(300);
        return points;
    }

    @Test
    public void pointsConvertToCouponValueAfterThePayPassword() throws Exception {
        IntegralActivity points = openPoints();
        // 1234.5 from integral_all is shown with two decimals and a trailing space.
        assertEquals("1234.50 ", ((TextView) points.findViewById(R.id.my_all_integral)).getText().toString());
        assertEquals("300", ((TextView) points.findViewById(R.id.my_useful_integral)).getText().toString());

        points.findViewById(R.id.tv_value).performClick();
        Dialog value = ShadowDialog.getLatestDialog();
        ((EditText) value.findViewById(R.id.et_account)).setText("5");
        // The dialog's result line follows the typed amount: 5 points times percent 2 gives 10.0.
        assertEquals("可转换10.0代金值", ((TextView) value.findViewById(R.id.tv_value)).getText().toString());
        // Committing first asks for the balance, so the keyboard dialog is looked up only after
        // that reply has been handled.
        value.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("member/my_balance", 5000));
        ServerStandIn.idle(300);

        // The latest dialog is now the password keyboard, not the value dialog.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        GridView keys = keyboard.findViewById(R.id.gv_keybord);
        // Clicks grid positions 0 to 5. The request asserts below show that these six keys give
        // the password 123456.
        for (int i = 0; i < 6; i++) {
            keys.performItemClick(null, i, i);
        }
        assertTrue(server.await("integral_goods/integral_coupon", 5000));
        // The password check through payment_code and the conversion request both carry the six
        // typed digits, and the conversion also carries the 5 points.
        assertTrue(server.lines("member/payment_code").get(0).contains("pay_pass=123456"));
        String sent = server.lines("integral_goods/integral_coupon").get(0);
        assertTrue(sent, sent.contains("integral=5") && sent.contains("payPassword_rsainput=123456"));
        ServerStandIn.idle(300);
        // After the ok reply the toast reads 兑换成功 and the keyboard dialog is no longer showing.
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertFalse(keyboard.isShowing());
    }

    @Test
    public void theConversionAmountIsCheckedAgainstTheUsablePoints() throws Exception {
        IntegralActivity points = openPoints();
        points.findViewById(R.id.tv_value).performClick();
        Dialog value = ShadowDialog.getLatestDialog();
        EditText amount = value.findViewById(R.id.et_account);
        TextView result = value.findViewById(R.id.tv_value);

        // 301 is one above the usable 300, so the toast appears on the text change itself, with no
        // commit.
        amount.setText("301");
        ServerStandIn.idle(100);
        assertEquals("输入积分不能大于可用积分", ShadowToast.getTextOfLatestToast());
        // 0 is refused too, and the result line then no longer starts with 可转换.
        amount.setText("0");
        ServerStandIn.idle(100);
        assertEquals("转换代金值需大于1积分", ShadowToast.getTextOfLatestToast());
        assertFalse(result.getText().toString().startsWith("可转换"));
        amount.setText("");
        // Balance requests counted before the empty commit. The count must not grow, which shows
        // that the 请输入积分 check stops the flow before any request.
        int asked = server.lines("member/my_balance").size();
        value.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入积分", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.lines("member/my_balance").size());
    }

    @Test
    public void afterATransferThePointsScreenShowsTheNewBalance() throws Exception {
        IntegralActivity points = openPoints();
        points.findViewById(R.id.tv_transfer).performClick();
        // ShopViews.next(3000) gives the next started intent, which must target TransferActivity.
        Intent next = ShopViews.next(3000);
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        // The transfer screen shows the 300 usable points from the original reply.
        assertEquals("可转积分：300", ((TextView) transfer.findViewById(R.id.tv_balance)).getText().toString());
        ((EditText) transfer.findViewById(R.id.et_username)).setText("13900000000");
        ((EditText) transfer.findViewById(R.id.et_price)).setText("100");
        transfer.findViewById(R.id.tv_commit).performClick();
        // The usable-points reply is rewritten to 200 before the confirm click, so the reload
        // after the transfer can be told apart from the first load.
        Path usable = Paths.get(data, "member_coupon/integral.json");
        byte[] before = Files.readAllBytes(usable);
        Files.write(usable, "{\"code\":200,\"data\":{\"integral\":\"200\",\"percent\":2}}".getBytes(StandardCharsets.UTF_8));
        try {
            // The latest dialog is the transfer confirmation, and its commit sends integral_zhuan
            // with the typed phone and amount.
            ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
            String sent = ShopViews.sent(server, "integral_goods/integral_zhuan");
            assertTrue(sent, sent.contains("username=13900000000") && sent.contains("price=100"));
            // The points screen, still alive behind the transfer screen, reloads and shows 200,
            // and the transfer screen is finishing.
            assertTrue(ShopViews.awaitText(points, "200", 5000) != null);
            assertTrue(transfer.isFinishing());
        } finally {
            // Puts back the saved bytes so the shared reply reads 300 again for the other tests,
            // whatever order they run in.
            Files.write(usable, before);
        }
    }
}
