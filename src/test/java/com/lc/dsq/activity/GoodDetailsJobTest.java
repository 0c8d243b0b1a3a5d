/*
 * Exercises the goods details page and its spec dialog under Robolectric against a ServerStandIn
 * server that serves the JSON files written into the directory held in data. Most tests open goods
 * 9 through open(), which checks the detail request and waits for the title. The limit helper
 * rewrites the purchase-limit answer file between taps, so one test can walk through refusal, the
 * per-person cap and approval. Other tests cover adding a spec to the cart, buying a combo,
 * opening the reviews after scrolling, the group-buy countdown and keeping a tourism layout across
 * recreation. The server and its directory are shared by every test, and forgetRequests empties
 * the recorded requests before each one.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.recycler.item.RushItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A goods page shows the goods; its spec dialog takes a spec, adds to the cart or buys within the limit; a combo is bought. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailsJobTest {

    private static ServerStandIn server;
    /**
     * Path of the directory that ServerStandIn.data filled; each answer lives there as a .json
     * file under its request path, which is how limit and the tourism test change an answer while
     * the server runs.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // Spec 250g has item_id 11 and 500g has 12; specGoodsPrice maps those keys to item_ids 101
        // and 102, and 102 is the value the cart and limit requests must carry once 500g is
        // chosen.
        data = ServerStandIn.data(
                "shop_goods_api/detail", "{\"code\":200,\"data\":{\"id\":\"9\",\"title\":\"Green tea\",\"price\":\"9.90\","
                        + "\"market_price\":\"12.00\",\"freight\":\"5\",\"member_id\":\"3\",\"inventory\":\"50\",\"which_currency_max\":\"0\",\"is_subsidy\":\"0\",\"sale_number\":\"3\",\"first_ratio\":\"0\",\"second_ratio\":\"0\",\"send_subsidy\":\"0\","
                        + "\"shop\":{\"member_id\":\"3\",\"title\":\"Tea shop\"}},"
                        + "\"goodsSpec\":{\"规格\":[{\"item_id\":11,\"item\":\"250g\"},{\"item_id\":12,\"item\":\"500g\"}]},"
                        + "\"specGoodsPrice\":{\"11\":{\"key\":\"11\",\"item_id\":\"101\",\"price\":\"9.90\",\"store_count\":\"20\"},"
                        + "\"12\":{\"key\":\"12\",\"item_id\":\"102\",\"price\":\"18.00\",\"store_count\":\"20\"}}}",
                "shop_goods_api/activity", "{\"code\":200,\"data\":{\"goods\":{\"price\":\"9.90\",\"inventory\":50}}}",
                "shop_cart_api/addcart", "{\"code\":200,\"message\":\"ok\"}",
                "shop_goods/combo_list", "{\"code\":200,\"count\":2,\"res\":{\"integral_max\":\"0\",\"which_currency_max\":\"0\"},"
                        + "\"combo\":{\"combo_price\":\"30\",\"total\":\"36\"},\"shop\":{\"shop_id\":\"3\",\"shop_title\":\"Tea shop\"},"
                        + "\"data\":[{\"id\":\"9\",\"title\":\"Green tea\",\"price\":\"16\"},{\"id\":\"10\",\"title\":\"Tea cup\",\"price\":\"20\"}]}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"50\",\"pay_pass\":\"1\"}}",
                "shop_goods_evaluate/combo_list", "{\"code\":200,\"statistics\":{\"all_count\":1,\"good_count\":1},"
                        + "\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":[{\"content\":\"Fresh and fragrant\",\"grade\":5,\"reply\":\"\"}]}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"31\",\"name\":\"Li Lei\",\"phone\":\"13800000000\"}}");
        server = ServerStandIn.start(data);
    }

    /**
     * The server's answer to the purchase-limit check: -1 refuses with the message, 0 limits the goods
     * to one a person (one already ordered), 1 and 3 let a signed-in user buy.
     */
    private static void limit(String type) throws Exception {
        // Writes limit_buy/validate_limit.json, overwriting any earlier answer, so the next limit
        // check the page makes reads this type; createDirectories lets the first call make the
        // folder.
        java.nio.file.Path file = java.nio.file.Paths.get(data, "limit_buy", "validate_limit.json");
        java.nio.file.Files.createDirectories(file.getParent());
        java.nio.file.Files.write(file, ("{\"code\":200,\"message\":\"Only one per person\",\"data\":{\"type\":\"" + type + "\",\"limit_num\":1,\"order_goods_num\":1}}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void forgetRequests() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // The server lives across tests, so clearing here keeps one test's requests out of the
        // next test's lookups.
        server.requests.clear();
    }

    private NormalGoodDetailsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalGoodDetailsActivity.class).putExtra("id", "9");
        // The page is opened as whichever user is saved at the time, so each test saves its uid
        // before calling open.
        NormalGoodDetailsActivity details = ShopViews.goodsPage(server, intent, BaseApplication.BasePreferences.readUid());
        assertTrue(ShopViews.sent(server, "shop_goods_api/detail").contains("good_id=9"));
        assertNotNull(ShopViews.awaitText(details, "Green tea", 5000));
        return details;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSpecIsTakenIntoTheCartAndBought() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // Type 3 lets the signed-in user through the limit check at the end of this test.
        limit("3");
        NormalGoodDetailsActivity details = open();
        details.findViewById(R.id.new_goodcar_addcar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ServerStandIn.idle(300);
        ShopViews.text(dialog.getWindow().getDecorView(), "500g").performClick();
        ServerStandIn.idle(300);
        // After 500g is picked, the dialog must name it as the chosen spec.
        assertEquals("已选 规格:500g", ((TextView) dialog.findViewById(R.id.good_attribute_attribute)).getText().toString());
        assertTrue(ShopViews.onScreen(dialog.findViewById(R.id.good_attribute_add_car)));
        dialog.findViewById(R.id.good_attribute_add_car).performClick();
        String sent = ShopViews.sent(server, "shop_cart_api/addcart");
        // The cart request carries goods 9, the 500g item_id 102 (see specGoodsPrice), a quantity
        // of one and the saved uid 7.
        assertTrue(sent, sent.contains("id=9") && sent.contains("item_id=102") && sent.contains("buy_num=1") && sent.contains("user_id=7"));
        ServerStandIn.idle(300);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The shop entry the page shows opens the goods' shop.
        details.findViewById(R.id.normal_good_detail_shop).performClick();
        Intent shop = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id is the detail's member_id, 3.
        assertEquals("3", shop.getStringExtra("shop_id"));

        details.findViewById(R.id.new_gooddetails_buynow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.good_attribute_buy).performClick();
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The 500g spec chosen for the cart is still the one sent on the limit check that comes
        // before the order.
        assertTrue(ShopViews.sent(server, "limit_buy/validate_limit").contains("item_id=102"));
    }

    @Test
    public void aComboIsBoughtFromItsPage() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        GoodDetailsAdapter.TitleItem goods = new GoodDetailsAdapter.TitleItem();
        goods.member_id = "3";
        goods.title = "Tea shop";
        GoodDetailsAdapter.ComboItem combo = new GoodDetailsAdapter.ComboItem();
        // The combo id given to the combo page must come back as comb_id on the order intent.
        combo.combo_id = "77";
        ComboActivity page = Robolectric.buildActivity(ComboActivity.class,
                new Intent().putExtra("TitleItem", goods).putExtra("ComboItem", combo)).setup().get();
        assertNotNull(ShopViews.awaitText(page, "Tea cup", 5000));
        ShopViews.text(page, "立即购买").performClick();
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("77", order.getStringExtra("comb_id"));
    }

    @Test
    public void buyingIsRefusedOverTheLimitAndInOnesOwnShop() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // Type -1 refuses: the server's message is shown as the toast and no screen opens.
        limit("-1");
        NormalGoodDetailsActivity details = open();
        details.findViewById(R.id.new_gooddetails_buynow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.good_attribute_buy).performClick();
        assertTrue(server.await("limit_buy/validate_limit", 5000));
        ServerStandIn.idle(300);
        assertEquals("Only one per person", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShopViews.next(100));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopViews.text(dialog.getWindow().getDecorView(), "500g").performClick();
        ServerStandIn.idle(300);
        limit("0");
        Thread.sleep(1000);
        // The first limit request is still recorded; clearing it makes the await below wait for
        // the request this tap causes.
        server.requests.clear();
        dialog.findViewById(R.id.good_attribute_buy).performClick();
        assertTrue(server.await("limit_buy/validate_limit", 5000));
        ServerStandIn.idle(300);
        // Type 0 caps the goods at one per person and the answer reports one already ordered, so
        // the toast expects 0 more.
        assertEquals("最多可买0份", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShopViews.next(100));

        limit("1");
        Thread.sleep(1000);
        dialog.findViewById(R.id.good_attribute_buy).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), ShopViews.next(5000).getComponent().getClassName());

        // Uid 3 is the goods' member_id, so the user now owns the shop: buying must show a refusal
        // toast and open no further dialog, which the unchanged dialog count checks.
        BaseApplication.BasePreferences.saveUid("3");
        int dialogs = ShadowDialog.getShownDialogs().size();
        details.findViewById(R.id.new_gooddetails_buynow).performClick();
        ServerStandIn.idle(100);
        assertEquals("您不能购买自己店铺的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A finger drawn up over the view by 300 px and held still before it lifts (so no fling follows). */
    private static void swipeUp(View view) throws InterruptedException {
        // The start point is the view's centre in window coordinates shifted 150 px down, so the
        // 300 px drag ends 150 px above the centre.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f + 150;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each, 20 ms apart, carry the finger from y to y - 300 by 200 ms.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // A final move at the same point 800 ms later, then the lift, leaves no recent motion for
        // a fling to take up.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y - 300, 0));
        ServerStandIn.idle(100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReviewsOpenWithTheirTabsOnceCounted() throws Exception {
        NormalGoodDetailsActivity details = open();
        // The user scrolls the 商品 page down until 查看全部评价 shows whole, and taps it.
        TextView all = ShopViews.text(details, "查看全部评价");
        // Swipes up to ten times and stops as soon as the link is fully on screen; the assertion
        // after the loop fails if ten swipes were not enough.
        for (int i = 0; i < 10 && !ShopViews.onScreen(all); i++) {
            swipeUp(details.findViewById(R.id.normal_good_detail_content));
        }
        assertTrue(ShopViews.onScreen(all));
        ShopViews.touch(all);
        Intent intent = ShopViews.next(1000);
        assertEquals(EvaluateMoreActivity.class.getName(), intent.getComponent().getClassName());
        EvaluateMoreActivity reviews = Robolectric.buildActivity(EvaluateMoreActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(reviews, "Fresh and fragrant", 5000));
        // The tabs sit in the bar that the screen shows once the counts come (no blank tabs before).
        assertNotNull(ShopViews.text(reviews.findViewById(R.id.evaluate_more_bar), "好评\n(1)"));
    }

    /** The group-buy countdown of the goods page, in seconds. */
    private static long countdown(NormalGoodDetailsActivity details) {
        // Hours times 3600 plus minutes times 60 plus seconds: 1, 2 and 5 give 3600 + 120 + 5 =
        // 3725, the time the group-buy test starts with.
        return Long.parseLong(((TextView) details.findViewById(R.id.tv_hour)).getText().toString()) * 3600
                + Long.parseLong(((TextView) details.findViewById(R.id.tv_minute)).getText().toString()) * 60
                + Long.parseLong(((TextView) details.findViewById(R.id.tv_second)).getText().toString());
    }

    @Test
    public void aGroupBuyCountsDownItsWholeTime() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // What a group-buy card of the home page opens: the goods with an hour and a bit left.
        RushItem rushItem = new RushItem();
        rushItem.goods_id = "9";
        rushItem.id = "9";
        rushItem.price = "9.90";
        rushItem.state = "3";
        // The 3725 seconds passed as time are one hour, two minutes and five seconds left.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalGoodDetailsActivity.class)
                .putExtra("RushItem", rushItem).putExtra("isGroup", true).putExtra("time", 3725L);
        NormalGoodDetailsActivity details = ShopViews.goodsPage(server, intent, "7");
        long end = System.currentTimeMillis() + 5000;
        // Polls until the detail path has been requested twice or five seconds pass.
        while (server.lines("shop_goods_api/detail").size() < 2 && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        ServerStandIn.idle(300);
        long before = countdown(details);
        // Advances the main looper's clock by ten seconds, running what is scheduled in that time;
        // the check accepts a drop one second short of the ten advanced.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(before + " then " + countdown(details), before - countdown(details) >= 9);
    }

    @Test
    public void aTourPageStillShowsItsGoodsWhenTheScreenIsRecreated() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        java.nio.file.Path file = java.nio.file.Paths.get(data, "shop_goods_api", "detail.json");
        byte[] goods = java.nio.file.Files.readAllBytes(file);
        // Inserts "tourism":1 right after the goods id in the shared detail answer; the finally
        // block writes the original bytes back so later tests read the plain goods.
        java.nio.file.Files.write(file, new String(goods, "UTF-8").replace("\"id\":\"9\",", "\"id\":\"9\",\"tourism\":1,").getBytes("UTF-8"));
        try {
            org.robolectric.android.controller.ActivityController<NormalGoodDetailsActivity> page = Robolectric.buildActivity(NormalGoodDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NormalGoodDetailsActivity.class).putExtra("id", "9")).setup();
            assertNotNull(ShopViews.awaitText(page.get().findViewById(R.id.tourism_info_layout), "Green tea", 5000));
            // recreate destroys and rebuilds the activity; page.get() then returns the new
            // instance, whose tourism layout must show the title again.
            page.recreate();
            assertNotNull(ShopViews.awaitText(page.get().findViewById(R.id.tourism_info_layout), "Green tea", 5000));
        } finally {
            java.nio.file.Files.write(file, goods);
        }
    }
}
