/*
 * Covers the quick-arrival purchase screen and the subsidy coupon list against one ServerStandIn
 * shared by the class. The purchase test picks the second privilege row and checks that paying
 * needs a chosen method. It then checks that the order request carries that row's days and price,
 * and that after the Alipay step no activation dialog appears and the screen stays open. The
 * coupon tests build MyCouponsV2Activity. One checks that the quick-arrival confirm and cancel
 * controls are hidden. The other holds the app's HTTP workers so the list reply lands after the
 * first frame, then checks that the list loads once with both coupons.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.zcx.helper.http.Asy;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My subsidy coupons; buying the quick-arrival (speed) privilege; the Alipay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class QuickArriveJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The list reply has two coupons, and the config reply has two level-1 privileges: 30 days
        // at 68 and 90 days at 168. The order reply echoes price 168 with pay number S1.
        server = ServerStandIn.start(ServerStandIn.data(
                "free_coupon/member_quick_quota", "{\"code\":200,\"data\":{\"total\":\"0\",\"quota\":\"0\"}}",
                "member_coupon/free_coupon_list", "{\"code\":200,\"message\":\"\",\"data\":{\"total\":2,\"per_page\":5,\"current_page\":1,\"data\":["
                        + "{\"id\":\"3\",\"status\":\"3\",\"type\":\"1\",\"amount\":\"10\",\"integral\":\"100\"},"
                        + "{\"id\":\"8\",\"status\":\"3\",\"type\":\"1\",\"amount\":\"20\",\"integral\":\"200\"}]}}",
                "jingcaiconfig/index", "{\"code\":200,\"message\":\"\",\"content\":\"加速到账\",\"data\":["
                        + "{\"level\":1,\"dura\":30,\"price\":\"68\",\"pre_price\":\"99.9\",\"cut\":\"7折\",\"desc\":\"30天\"},"
                        + "{\"level\":1,\"dura\":90,\"price\":\"168\",\"pre_price\":\"299\",\"cut\":\"6折\",\"desc\":\"90天\"}]}",
                "rainbowcard_pay/confirm_speed_opening", "{\"code\":200,\"message\":\"\",\"data\":{\"member_id\":\"7\","
                        + "\"price\":\"168\",\"pay_number\":\"S1\",\"information_alipy\":\"a\",\"information_wechat\":\"w\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theChosenPrivilegeIsOrderedAndAnUnpaidAlipayLeavesItUnopened() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        QuickArriveActivity quick = Robolectric.buildActivity(QuickArriveActivity.class).setup().get();
        assertTrue(server.await("jingcaiconfig/index", 5000));
        ServerStandIn.idle(300);
        RecyclerView levels = quick.findViewById(R.id.recycler_view);
        // Both privileges from the config reply become adapter items.
        assertEquals(2, levels.getAdapter().getItemCount());
        // The RecyclerView has no child views until it is measured and laid out. It gets exactly
        // 1080 wide and at most 1920 high, then is laid out at its measured height so
        // getChildAt(1) exists.
        levels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        levels.layout(0, 0, 1080, levels.getMeasuredHeight());
        // Child 1 is the 90-day privilege, so the order must later carry day=90 and price=168.
        levels.getChildAt(1).findViewById(R.id.iv_quickarrive_bg).performClick();

        // With no pay method chosen, the pay button only toasts and no order request goes out.
        quick.findViewById(R.id.tv_pay).performClick();
        ServerStandIn.idle(100);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("rainbowcard_pay/confirm_speed_opening"));

        quick.findViewById(R.id.pay_type_zfb).performClick();
        quick.findViewById(R.id.tv_pay).performClick();
        assertTrue(server.await("rainbowcard_pay/confirm_speed_opening", 5000));
        String line = server.lines("rainbowcard_pay/confirm_speed_opening").get(0);
        // userid comes from the saved uid, while day, price and lv come from the chosen row.
        assertTrue(line, line.contains("userid=7") && line.contains("day=90") && line.contains("price=168") && line.contains("lv=1"));
        ServerStandIn.idle(500);
        // After the Alipay step the screen shows no RainbowCardActiveDialog and does not finish,
        // so the privilege stays unopened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RainbowCardActiveDialog);
        assertFalse(quick.isFinishing());
    }

    @Test
    public void theQuickArrivalConfirmAndCancelHideWithTheirGroup() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyCouponsV2Activity coupons = Robolectric.buildActivity(MyCouponsV2Activity.class).setup().get();
        assertTrue(server.await("member_coupon/free_coupon_list", 5000));
        ServerStandIn.idle(300);
        assertFalse(coupons.findViewById(R.id.tv_quick_confrim).isShown());
        assertFalse(coupons.findViewById(R.id.tv_quick_cancle).isShown());
    }

    @Test
    public void openingTheCouponsLoadsTheListOnce() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // List requests counted before this screen opens, so the checks below concern its request
        // alone, whatever earlier tests in the class sent.
        int before = server.lines("member_coupon/free_coupon_list").size();
        // The coupon pages build their lists at the first frame, and a reply that comes before it
        // is dropped. On a phone the frame comes first; here the app's HTTP workers are held until
        // the screen has drawn, so the reply comes after it too.
        CountDownLatch hold = new CountDownLatch(1);
        // WORKERS is a private static field of Asy, so it is read by reflection with a null
        // target.
        Field field = Asy.class.getDeclaredField("WORKERS");
        field.setAccessible(true);
        for (int i = 0; i < 4; i++) {
            ((ExecutorService) field.get(null)).submit(() -> {
                // Each of the four tasks blocks here until hold is counted down.
                hold.await();
                return null;
            });
        }
        MyCouponsV2Activity coupons = Robolectric.buildActivity(MyCouponsV2Activity.class).setup().get();
        // Lets the screen draw its first frame while the tasks still block.
        ServerStandIn.idle(100);
        // Releases the tasks, so the list request runs and its reply comes after the frame.
        hold.countDown();
        long end = System.currentTimeMillis() + 5000;
        // Polls until one more list request is recorded, for at most 5000 ms by the wall clock.
        while (server.lines("member_coupon/free_coupon_list").size() == before && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        ServerStandIn.idle(500);
        // Exactly one new request, and both coupons from the reply are in myCouponsItemList. A
        // second load or a dropped reply would fail one of these checks.
        assertEquals(before + 1, server.lines("member_coupon/free_coupon_list").size());
        assertEquals(2, coupons.myCouponsItemList.size());
    }
}
