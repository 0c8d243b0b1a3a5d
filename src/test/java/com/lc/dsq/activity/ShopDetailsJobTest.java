/*
 * Opens ShopDetailsActivity the way a home tile does, then checks the requests it sends and how
 * its title, collect count, search box, coupons and tabs react to fixed replies. open() is the
 * shared entry point: it saves uid 7 and routes a shop tile click for shop 5 through
 * DsqAdapterUtil. It then builds the screen from the started Intent and waits for shop/top_find,
 * so every test starts with the header loaded. The shop/index_info reply fills the home page with
 * one coupon and one goods row. shop/goods_list and shop/new_list serve the all-goods and
 * new-goods tabs.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A mall shop's page, collecting the shop, searching inside it and claiming its coupon. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // top_find returns type 2, which the collect request later sends as type_id=2. It also
        // returns a count of 12, which a successful collect raises to 13.
        server = ServerStandIn.start(ServerStandIn.data(
                "shop/top_find", "{\"code\":200,\"collect_state\":\"\",\"data\":{\"title\":\"Tea House\",\"type\":\"2\","
                        + "\"collect_number\":12,\"phone\":\"123\"}}",
                "member_collect/collect_create", "{\"code\":200,\"message\":\"ok\"}",
                "shop/index_info", "{\"code\":200,\"data\":{\"coupon\":[{\"id\":\"31\",\"receive_status\":\"2\",\"number\":\"5\","
                        + "\"actual_price\":\"100.00\",\"virtual_price\":\"10.00\"}]},\"goods_list\":{\"total\":1,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[{\"id\":\"61\",\"title\":\"Green tea\",\"price\":\"9.90\"}]}}",
                "coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}",
                "shop/new_list", "{\"code\":200,\"data\":[{\"list\":[{\"id\":\"71\",\"title\":\"Oolong\",\"price\":\"15\"}]}]}",
                "shop/goods_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,"
                        + "\"data\":[{\"id\":\"62\",\"title\":\"Black tea\",\"price\":\"19.90\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The server is shared across tests, so any check that counts requests must read the count
     * before calling this.
     */
    private ShopDetailsActivity open() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // The home's shop tile opens the shop the way every tile does.
        DsqAdapterUtil.onClickBanner(Robolectric.buildActivity(Activity.class).setup().get(), "shop", "5");
        Intent intent = ShopViews.next(1000);
        assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        // Waits for the header request, then idles half a second so its reply reaches the views.
        assertTrue(server.await("shop/top_find", 5000));
        ServerStandIn.idle(500);
        return activity;
    }

    @Test
    public void theShopShowsItsTitleAndCanBeCollected() throws Exception {
        ShopDetailsActivity activity = open();
        // The tile's id 5 reaches the server as shop_id.
        assertTrue(server.lines("shop/top_find").get(0).contains("shop_id=5"));
        assertEquals("- Tea House -", ((TextView) activity.findViewById(R.id.shop_details_title)).getText().toString());
        TextView number = activity.findViewById(R.id.shop_details_collect_number);
        assertEquals("12人收藏", number.getText().toString());

        // The count of 13 can only come from a local increment, because top_find would still
        // answer 12 on a reload.
        activity.findViewById(R.id.shop_details_collect_image).performClick();
        assertTrue(server.await("member_collect/collect_create", 5000));
        ServerStandIn.idle(300);
        String line = server.lines("member_collect/collect_create").get(0);
        assertTrue(line, line.contains("id=5") && line.contains("type_id=2") && line.contains("user_id=7"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13人收藏", number.getText().toString());
    }

    @Test
    public void searchInTheShopNeedsAKeywordAndKeepsTheShop() throws Exception {
        ShopDetailsActivity activity = open();
        // Drops any Intents already recorded, so the null check below sees only what the search
        // tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With no keyword, the tap shows a toast and starts nothing.
        activity.findViewById(R.id.title_right_name).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.title_keyword)).setText("green");
        activity.findViewById(R.id.title_right_name).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The keyword and the shop id both travel as extras to the in-shop goods list.
        assertEquals(ShopClassilyGoodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("green", next.getStringExtra("keyword"));
        assertEquals("5", next.getStringExtra("shop_id"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theShopOpensOnItsHomeWithCouponsAndGoodsAndATabTapMovesTheHighlight() throws Exception {
        // Recorded before open, so the equality below shows the home page sent no goods_list
        // request of its own.
        int lists = server.lines("shop/goods_list").size();
        ShopDetailsActivity activity = open();
        assertTrue(ShopViews.sent(server, "shop/index_info").contains("shop_id=5"));
        assertNotNull(ShopViews.awaitText(activity, "Green tea", 3000));
        // The home asks for its own rows only, so no goods list reply can replace them.
        assertEquals(lists, server.lines("shop/goods_list").size());
        // The coupon button's text runs one character per line. Tapping it claims coupon 31 for
        // user 7.
        assertTrue(ShopViews.tap(ShopViews.text(activity, "点\n击\n领\n取")));
        String line = ShopViews.sent(server, "coupon/get_coupon");
        assertTrue(line, line.contains("coupon_id=31") && line.contains("user_id=7"));
        // After a successful claim the button switches to its claimed text.
        assertTrue(ShopViews.awaitText(activity, "已\n领\n取", 3000) != null);

        TextView all = ShopViews.text(activity, "全部商品");
        assertTrue(ShopViews.tap(all));
        assertNotNull(ShopViews.awaitText(activity, "Black tea", 3000));
        // The tapped tab takes colour e7, and the home tab goes back to s72.
        assertEquals(activity.getResources().getColor(R.color.e7), all.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.s72), ShopViews.text(activity, "店铺首页").getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void newGoodsWithoutADateGetNoEmptyDateHeader() throws Exception {
        ShopDetailsActivity activity = open();
        assertNotNull(ShopViews.awaitText(activity, "Green tea", 3000));
        // The new-goods reply has a list with no date field, so no date header row may be drawn
        // above Oolong.
        assertTrue(ShopViews.tap(ShopViews.text(activity, "新品")));
        assertNotNull(ShopViews.awaitText(activity, "Oolong", 3000));
        assertNull(ShopViews.text(activity, "本店上新"));
    }
}
