/*
 * Covers the coupon centre (TogooActivity) and the vouchers centre. The tests list coupons for the
 * first category, claim a coupon as a guest and then as a logged-in user, page and re-sort the
 * list, and filter by area. One ServerStandIn serves the class. The paging and area tests each
 * start a second server with their own replies and put the dsq.server property back afterwards.
 * Assertions read the request lines the server records per path and look for query fields such as
 * coupon_id, page, sort and business_district.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.recyclerview.XRecyclerView;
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
import org.robolectric.shadows.ShadowToast;

/** The coupon centre lists the coupons; a guest's claim asks for the login, the next claim asks the server; the top-right icon opens my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponCentreJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The index reply's only coupon has member_coupon 0. left_list gives two categories, and
        // the first of them, 12, filters the first index request.
        server = ServerStandIn.start(ServerStandIn.data(
                "coupon/coupon_index", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"id\":\"301\",\"title\":\"Tea coupon\",\"actual_price\":100,\"virtual_price\":20,\"member_coupon\":0,"
                        + "\"evaluate\":\"3\"}]}}",
                "goods_type/left_list", "{\"code\":200,\"data\":[{\"id\":\"12\",\"title\":\"Food\"},{\"id\":\"13\",\"title\":\"Fun\"}]}",
                "coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\",\"data\":{}}",
                "member/login", "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"user_id\":\"42\"}}",
                "member_coupon/collect_list", "{\"code\":200,\"stat\":{\"unused\":\"1\",\"been_used\":\"0\",\"stale\":\"0\"},"
                        + "\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"301\",\"title\":\"My tea coupon\","
                        + "\"actual_price\":\"100\",\"virtual_price\":\"20\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aGuestLogsInFromAClaimAndTheNextClaimIsSentAndTheListReloads() throws Exception {
        // An empty uid makes the user a guest, so the first claim goes to the login screen and not
        // to the server.
        BaseApplication.BasePreferences.saveUid("");
        TogooActivity activity = Robolectric.buildActivity(TogooActivity.class).setup().get();
        assertTrue(server.await("coupon/coupon_index", 5000));
        ServerStandIn.idle(500);
        assertTrue(server.lines("coupon/coupon_index").get(0).contains("type_id=12"));
        // The claim button is found inside the row that holds the coupon title. The same view is
        // clicked again after login.
        View claim = ShopViews.row(ShopViews.text(activity, "Tea coupon")).findViewById(R.id.tv_state);
        claim.performClick();
        Intent asked = ShopViews.next(1000);
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // The login reply's user_id 42 is the id the second claim must carry.
        assertTrue(server.await("member/login", 5000));
        ServerStandIn.idle(300);
        assertTrue(login.isFinishing());

        // After login, the same claim view sends get_coupon with coupon 301 and user 42, and it
        // opens no screen.
        claim.performClick();
        String line = ShopViews.sent(server, "coupon/get_coupon");
        assertTrue(line, line.contains("coupon_id=301") && line.contains("user_id=42"));
        assertNull(ShopViews.next(200));
        ServerStandIn.idle(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A successful claim reloads the list, so the index has been asked twice in all.
        assertEquals(2, server.lines("coupon/coupon_index").size());

        activity.findViewById(R.id.togoo_rightiv).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ((View) ShopViews.text(coupons, "优惠券").getParent()).performClick();
        assertNotNull(ShopViews.awaitText(coupons, "My tea coupon", 5000));
        // The count 1 in 未使用(1) comes from stat.unused in the collect_list reply.
        assertNotNull(ShopViews.text(coupons, "未使用(1)"));
    }

    @Test
    public void aNewSortAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // dsq.server is saved before the paged server starts so the finally block can set it back
        // once that server is closed.
        String shared = System.getProperty("dsq.server");
        // total 20 with per_page 10 leaves a second page to load.
        try (ServerStandIn paged = ServerStandIn.start(ServerStandIn.data(
                "coupon/coupon_index", "{\"code\":200,\"data\":{\"total\":20,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"id\":\"301\",\"title\":\"Tea coupon\",\"actual_price\":100,\"virtual_price\":20,\"member_coupon\":0}]}}",
                "goods_type/left_list", "{\"code\":200,\"data\":[{\"id\":\"12\",\"title\":\"Food\"}]}"))) {
            TogooActivity activity = Robolectric.buildActivity(TogooActivity.class).setup().get();
            assertNotNull(ShopViews.awaitText(activity, "Tea coupon", 5000));
            ServerStandIn.idle(300);
            paged.requests.clear();
            ((XRecyclerView) activity.findViewById(R.id.togoo_recycler_view)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue(ShopViews.sent(paged, "coupon/coupon_index").contains("page=2"));
            ServerStandIn.idle(300);
            paged.requests.clear();
            // Choosing the 好评 sort after page 2 must ask for page 1 with sort=haoping, not go on
            // to page 3.
            assertTrue(ShopViews.tap(ShopViews.text(activity, "好评")));
            String sorted = ShopViews.sent(paged, "coupon/coupon_index");
            assertTrue(sorted, sorted.contains("sort=haoping") && sorted.contains("page=1"));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void theAllOptionOfADistrictDropsTheBusinessDistrictPickedBefore() throws Exception {
        String shared = System.getProperty("dsq.server");
        // The filter reply has one district with two business districts: one with id -1 titled 全部,
        // and id 77.
        try (ServerStandIn vouchers = ServerStandIn.start(ServerStandIn.data(
                "sale/shop_list_filter/parent_str/5940", "{\"code\":200,\"district\":[{\"id\":\"230103\",\"name\":\"南岗区\","
                        + "\"business_district\":[{\"business_district_id\":\"-1\",\"title\":\"全部\"},"
                        + "{\"business_district_id\":\"77\",\"title\":\"Red Square\"}]}],"
                        + "\"intelligent\":[{\"id\":\"1\",\"title\":\"智能排序\"}],\"classify\":[{\"id\":\"5\",\"title\":\"Food\",\"goods_num\":1}]}",
                "shop_goods/goods_list/tourism/3", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}"))) {
            VouchersCenterActivity activity = Robolectric.buildActivity(VouchersCenterActivity.class).setup().get();
            assertTrue(vouchers.await("shop_goods/goods_list/tourism/3", 5000));
            ServerStandIn.idle(300);
            vouchers.requests.clear();
            // The first menu opens the area popup, which is reached as Robolectric's latest popup
            // window.
            activity.findViewById(R.id.rl_menu_item1).performClick();
            ServerStandIn.idle(300);
            View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ShopViews.row(ShopViews.text(areas, "Red Square")).findViewById(R.id.ll_item).performClick();
            // Picking Red Square sends business_district=77.
            assertTrue(ShopViews.sent(vouchers, "shop_goods/goods_list/tourism/3").contains("business_district=77"));
            ServerStandIn.idle(300);
            vouchers.requests.clear();
            activity.findViewById(R.id.rl_menu_item1).performClick();
            ServerStandIn.idle(300);
            areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Picking 全部 afterwards must leave 77 out of the next request, and the menu then shows
            // the district name 南岗区.
            ShopViews.row(ShopViews.text(areas, "全部")).findViewById(R.id.ll_item).performClick();
            String all = ShopViews.sent(vouchers, "shop_goods/goods_list/tourism/3");
            assertFalse(all, all.contains("business_district=77"));
            ServerStandIn.idle(300);
            assertNotNull(ShopViews.text(activity, "南岗区"));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }
}
