/*
 * Exercises DsqAdapterUtil.onClickBanner, the router that turns a skip_type tag and a link string
 * into a started screen. Before each test check_time is reset to 0 and a fresh plain Activity
 * becomes the host. The open helper routes through that host and returns the first intent it
 * started, or null if nothing started. Tests cover fixed tags, tags whose link becomes an extra,
 * web pages that gain the stored city or wait behind login, goods whose screen comes from the
 * tour/jump reply, flash-sale links parsed into fields, tab tags that switch a running
 * NavigationActivity, and tags that open nothing. Tests that need the server start their own
 * ServerStandIn in try-with-resources.
 */
package com.lc.dsq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.activity.BargainGoodsActivity;
import com.lc.dsq.activity.CoopBusActivity;
import com.lc.dsq.activity.FindShopActivity;
import com.lc.dsq.activity.FreeEatClassifyActivity;
import com.lc.dsq.activity.GoodListActivity;
import com.lc.dsq.activity.GroupRebateActivity;
import com.lc.dsq.activity.HuiminSubsidiesZoneActivity;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.ISClassificationActivity;
import com.lc.dsq.activity.InvitationActivity;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LifeCircleV2Activity;
import com.lc.dsq.activity.LivingCircleActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MemberActivity;
import com.lc.dsq.activity.NewColaActivity;
import com.lc.dsq.activity.NewFreeEatActivity;
import com.lc.dsq.activity.NewMyBargainActivity;
import com.lc.dsq.activity.NewPackageActivity;
import com.lc.dsq.activity.NewSnowBearActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.RainbowMemberCenterActivity;
import com.lc.dsq.activity.SaleRankingActivity;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.activity.SpeedOpeningActivity;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.TourismActivity;
import com.lc.dsq.activity.TourismCircleDetailActivity;
import com.lc.dsq.activity.TourismCircleHomeActivity;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.lc.dsq.activity.WineExchangeActivity;
import com.lc.dsq.activity.X5WebActivity;
import com.lc.dsq.activity.X5WebWithShareActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.fragment.ClassilyFragment;
import com.lc.dsq.recycler.item.RushItem;

import android.Manifest;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server-driven router: which screen each skip_type opens, with which extras, behind which gate. */
@RunWith(RobolectricTestRunner.class)
public class DsqAdapterUtilTest {

    /**
     * Rebuilt in setUp for each test, so intents started in one test never reach another's queue.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Reset so every test starts from the same check_time of 0.
        BaseApplication.globalData.check_time = 0;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only the first pending intent is returned, so any intents started earlier by the host must
     * already have been consumed.
     */
    private Intent open(String tag, String linkUrl) {
        DsqAdapterUtil.onClickBanner(host, tag, linkUrl);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The message names the expected screen when nothing was started; otherwise the full class
     * name must match the intent's component.
     */
    private static void assertScreen(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " was not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fixedEntriesOpenTheirScreen() {
        // Alternating tag and class pairs, read two at a time: for example, routes[0] "life_index"
        // must open routes[1], LifeCircleV2Activity, and the same link "9" is passed to every tag.
        Object[] routes = {
                "life_index", LifeCircleV2Activity.class, "coupon_index", TogooActivity.class,
                "home_search", SearchActivity.class, "free_eat", NewFreeEatActivity.class,
                "exchange_classify", ISClassificationActivity.class, "member_card", MemberActivity.class,
                "rainbow_card", RainbowMemberCenterActivity.class, "rainbow_card_shop", RainbowMemberCenterActivity.class,
                "integral_mall", TwoIntegralShopActivity.class, "workmate_shops", CoopBusActivity.class,
                "spec", NewSnowBearActivity.class, "rank", SaleRankingActivity.class,
                "new_package", NewPackageActivity.class, "speed_opening_pay", SpeedOpeningActivity.class,
                "new_shop", FindShopActivity.class, "huimin_index", HuiminSubsidiesZoneActivity.class,
                "kele_index", NewColaActivity.class, "tour", TourismCircleHomeActivity.class,
                "tourism_index", TourismActivity.class, "bargain_goods", BargainGoodsActivity.class,
                "bear_coupon_exchange", WineExchangeActivity.class, "ipx", InvitationActivity.class,
                "dyq", VouchersCenterActivity.class};
        for (int i = 0; i < routes.length; i += 2) {
            assertScreen((Class<?>) routes[i + 1], open((String) routes[i], "9"));
        }
        // With an empty link, activity_bear opens HybridWebActivity on a URL containing
        // activity_bear.html.
        Intent bear = open("activity_bear", "");
        assertScreen(HybridWebActivity.class, bear);
        assertTrue(bear.getStringExtra("url").contains("activity_bear.html"));
    }

    @Test
    public void theLinkBecomesTheIdOrFilterTheScreenReads() {
        // The shop tag passes its link as the shop_id extra.
        assertEquals("31", open("shop", "31").getStringExtra("shop_id"));
        Intent category = open("category", "12");
        assertScreen(GoodListActivity.class, category);
        assertEquals("12", category.getStringExtra("class_id"));
        // category and huimin_goods open the same list screen and differ only in is_huimin;
        // reading with default false means a missing extra counts as false.
        assertFalse(category.getBooleanExtra("is_huimin", false));
        Intent huimin = open("huimin_goods", "13");
        assertScreen(GoodListActivity.class, huimin);
        assertEquals("13", huimin.getStringExtra("class_id"));
        assertTrue(huimin.getBooleanExtra("is_huimin", false));
        Intent lifeShop = open("life_shop", "41");
        assertScreen(LifeCircleStoreActivity.class, lifeShop);
        assertEquals("41", lifeShop.getStringExtra("shop_id"));
        Intent lifeList = open("life_list", "5");
        assertScreen(LivingCircleActivity.class, lifeList);
        assertEquals("5", lifeList.getStringExtra("class_id"));
        // The comma list is passed through unchanged as parent_str.
        Intent freeCate = open("free_cate", "7,8");
        assertScreen(FreeEatClassifyActivity.class, freeCate);
        assertEquals("7,8", freeCate.getStringExtra("parent_str"));
        // These tags ignore the empty link and send a fixed type: "2" for business_great and "3"
        // for find_goods.
        Intent great = open("business_great", "");
        assertScreen(GroupRebateActivity.class, great);
        assertEquals("2", great.getStringExtra("type"));
        assertEquals("3", open("find_goods", "").getStringExtra("type"));
    }

    @Test
    public void webPagesCarryTheCityAndLogInFirstWhereTheyAsk() {
        // The stored city is what web pages receive as dsq_city.
        BaseApplication.BasePreferences.saveCity("哈尔滨");
        String page = "http://www.mall.example/mobile/a.html?id=3";
        Intent url = open("url", page);
        assertScreen(X5WebActivity.class, url);
        // The sent URL is parsed, so the check does not depend on parameter order: id=3 is kept
        // and dsq_city=哈尔滨 is added.
        Uri sent = Uri.parse(url.getStringExtra("url"));
        assertEquals("3", sent.getQueryParameter("id"));
        assertEquals("哈尔滨", sent.getQueryParameter("dsq_city"));
        Intent share = open("url_share", page);
        assertScreen(X5WebWithShareActivity.class, share);
        assertEquals("哈尔滨", Uri.parse(share.getStringExtra("url")).getQueryParameter("dsq_city"));
        // hybrid passes the page URL unchanged, with no city added.
        assertEquals(page, open("hybrid", page).getStringExtra("url"));

        // logged out: the login opens first and the page (or screen) follows the login
        String gated = page + "&is_login=1";
        assertScreen(LoginActivity.class, open("hybrid", gated));
        // LoginCallBack.login("7") completes the login, after which the host starts the held
        // hybrid page with the gated URL intact.
        LoginActivity.LoginCallBack.login("7");
        Intent after = shadowOf(host).getNextStartedActivity();
        assertScreen(HybridWebActivity.class, after);
        assertEquals(gated, after.getStringExtra("url"));
        // my_bargain needs login with no is_login marker in any link.
        assertScreen(LoginActivity.class, open("my_bargain", ""));

        // Once a uid is stored, both gated entries open their screen directly.
        BaseApplication.BasePreferences.saveUid("7");
        assertScreen(HybridWebActivity.class, open("hybrid", gated));
        assertScreen(NewMyBargainActivity.class, open("my_bargain", ""));
    }

    @Test
    public void goodsAskTheServerWhichDetailScreenFits() throws Exception {
        // Pairs of tour/jump skip_type reply and expected detail screen; each pass starts its own
        // server giving that reply.
        Object[] answers = {"tour_goods", TourismCircleDetailActivity.class, "lives_goods", LifeCircleDetailActivity.class,
                "goods", NormalGoodDetailsActivity.class};
        for (int i = 0; i < answers.length; i += 2) {
            try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data(
                    "tour/jump", "{\"code\":200,\"skip_type\":\"" + answers[i] + "\"}"))) {
                // Nothing starts at once, because the screen is chosen only after the tour/jump
                // reply comes back.
                assertNull(open("goods", "88"));
                Intent intent = null;
                // Polls every 50 ms for up to 10 s for the intent started after the reply.
                long end = System.currentTimeMillis() + 10000;
                while (intent == null && System.currentTimeMillis() < end) {
                    ServerStandIn.idle(50);
                    intent = shadowOf(host).getNextStartedActivity();
                }
                assertScreen((Class<?>) answers[i + 1], intent);
                // i < 4 covers the first two pairs, tour_goods at 0 and lives_goods at 2, which
                // read goods_id; the goods pair at 4 reads id.
                assertEquals("88", intent.getStringExtra(i < 4 ? "goods_id" : "id"));
                // The tour/jump request must carry the tapped goods id as goods_id=88.
                assertTrue(server.lines("tour/jump").get(0).contains("goods_id=88"));
            }
        }
    }

    @Test
    public void flashGoodsReadTheirLinkAndOpenByKindAndTime() {
        // Seconds, not milliseconds, because the link times are compared in seconds; item.end_time
        // below equals now + 600.
        long now = System.currentTimeMillis() / 1000;
        // The link is the id followed by &-separated fields, two of them unnamed; with tourism=3
        // and a start ten minutes ahead, it opens the store screen as VOUCHERS_TYPE with good_id
        // 21 and price 9.9.
        Intent voucher = open("flash_goods", "21&a&b&flash_status=1&price=9.9&start_time=" + (now + 600)
                + "&end_time=" + (now + 1200) + "&tourism=3");
        assertScreen(LifeCircleStoreActivity.class, voucher);
        assertEquals(LifeCircleStoreActivity.VOUCHERS_TYPE, voucher.getIntExtra("from_type", -1));
        assertEquals("21", voucher.getStringExtra("good_id"));
        assertEquals("9.9", voucher.getStringExtra("price"));

        // With tourism=0, flash_status=1 and a sale that began a minute ago and ends in ten
        // minutes, a RushItem is built with id 22, price 5 and end_time now + 600.
        Intent running = open("flash_goods", "22&a&b&flash_status=1&price=5&start_time=" + (now - 60)
                + "&end_time=" + (now + 600) + "&tourism=0");
        assertScreen(NormalGoodDetailsActivity.class, running);
        RushItem item = (RushItem) running.getSerializableExtra("RushItem");
        assertEquals("22", item.id);
        assertEquals("5", item.price);
        assertEquals(now + 600, item.end_time);

        // With flash_status=0 and a future start, only the plain id is sent and no RushItem is
        // attached.
        Intent later = open("flash_goods", "23&a&b&flash_status=0&price=5&start_time=" + (now + 600)
                + "&end_time=" + (now + 1200) + "&tourism=0");
        assertScreen(NormalGoodDetailsActivity.class, later);
        assertEquals("23", later.getStringExtra("id"));
        assertNull(later.getSerializableExtra("RushItem"));

        // An empty start_time opens nothing, and so does a link whose id before the first & is
        // empty.
        assertNull(open("flash_goods", "24&a&b&flash_status=1&price=5&start_time=&end_time=9&tourism=0"));
        assertNull(open("flash_goods", "&a&b"));
    }

    /**
     * True when a fragment of the given class is in the home's fragment manager and not hidden.
     */
    private static boolean showing(NavigationActivity home, Class<?> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabEntriesSwitchTheRunningHome() throws Exception {
        try (ServerStandIn server = ServerStandIn.start("stubs/server/data")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            // 300 ms of idling lets the home settle, and the loop then drains whatever it started,
            // so only the router's intents are counted next.
            ServerStandIn.idle(300);
            // the My tab asks a logged-out user to log in; the integral flag is kept for it
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            // center with link integral stores the change-integral flag; for a logged-out user it
            // starts both LoginActivity and NavigationActivity, and the names are sorted because
            // their start order is not asserted.
            DsqAdapterUtil.onClickBanner(home, "center", "integral");
            assertTrue(BaseApplication.BasePreferences.readChangeIntegral());
            List<String> opened = new ArrayList<String>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.add(i.getComponent().getShortClassName());
            }
            java.util.Collections.sort(opened);
            assertEquals("[.activity.LoginActivity, .activity.NavigationActivity]", opened.toString());

            // from another screen the running home is kept and switched to the category tab
            assertFalse(showing(home, ClassilyFragment.class));
            // Routed from a different activity, category_index switches the already running home
            // to its ClassilyFragment tab; 100 ms of idling lets the switch apply.
            Activity promo = Robolectric.buildActivity(Activity.class).setup().get();
            DsqAdapterUtil.onClickBanner(promo, "category_index", "");
            ServerStandIn.idle(100);
            assertTrue(showing(home, ClassilyFragment.class));
        }
    }

    @Test
    public void unknownMissingOrIncompleteEntriesOpenNothing() {
        // A null tag, an unknown tag, goods_share, hybrid with a null link and center with an
        // empty link each start nothing.
        assertNull(open(null, "1"));
        assertNull(open("nothing_here", "1"));
        assertNull(open("goods_share", "1"));
        assertNull(open("hybrid", null));
        assertNull(open("center", ""));
    }
}
