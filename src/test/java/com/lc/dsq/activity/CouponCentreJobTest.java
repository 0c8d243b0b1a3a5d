package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** Job 34: the coupon centre lists the coupons, a tap on "claim" asks the server for one, the top-right icon opens my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponCentreJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "coupon/coupon_index", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"id\":\"301\",\"title\":\"Tea coupon\",\"actual_price\":100,\"virtual_price\":20,\"member_coupon\":0,"
                        + "\"evaluate\":\"3\"}]}}",
                "goods_type/left_list", "{\"code\":200,\"data\":[{\"id\":\"12\",\"title\":\"Food\"},{\"id\":\"13\",\"title\":\"Fun\"}]}",
                "coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\",\"data\":{}}",
                "member_coupon/collect_list", "{\"code\":200,\"stat\":{\"unused\":\"1\",\"been_used\":\"0\",\"stale\":\"0\"},"
                        + "\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"301\",\"title\":\"My tea coupon\","
                        + "\"actual_price\":\"100\",\"virtual_price\":\"20\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aListedCouponIsClaimedAndTheListReloads() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        TogooActivity activity = Robolectric.buildActivity(TogooActivity.class).setup().get();
        assertTrue(server.await("coupon/coupon_index", 5000));
        ServerStandIn.idle(500);
        assertTrue(server.lines("coupon/coupon_index").get(0).contains("user_id=7"));
        assertTrue(server.lines("coupon/coupon_index").get(0).contains("type_id=12"));
        View title = LivingCircleJobTest.find(activity.getWindow().getDecorView(), "Tea coupon");
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_state).performClick();
        assertTrue(server.await("coupon/get_coupon", 5000));
        ServerStandIn.idle(500);
        String line = server.lines("coupon/get_coupon").get(0);
        assertTrue(line, line.contains("coupon_id=301") && line.contains("user_id=7"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.lines("coupon/coupon_index").size());

        activity.findViewById(R.id.togoo_rightiv).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ((View) ShopViews.text(coupons, "优惠券").getParent()).performClick();
        assertNotNull(ShopViews.awaitText(coupons, "My tea coupon", 5000));
        assertNotNull(ShopViews.text(coupons, "未使用(1)"));
    }
}
