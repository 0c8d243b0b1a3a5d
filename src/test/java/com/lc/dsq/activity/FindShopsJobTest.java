/*
 * Exercises the shop-finding screens: the mall list and mall detail, a mall floor, the 发现好店
 * category tabs and the 合作商圈 tabs. One ServerStandIn serves every test. Each test builds its
 * screens fresh and checks either visible text or the request line recorded for a path. Banner
 * entries go through DsqAdapterUtil.onClickBanner with a plain Activity, and ShopViews.next picks
 * up the intent it starts.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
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

/** The shopping-mall list opens a mall, whose page loads that mall; 发现好店 shows its category tabs side by side; the 合作商圈 tabs list their shops. */
@RunWith(RobolectricTestRunner.class)
public class FindShopsJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // mall/index holds two malls, and the second one shows that a row below the first also
        // opens its own page. In the floor reply, one shop has an empty photo and the other has no
        // photo field.
        server = ServerStandIn.start(ServerStandIn.data("mall/index",
                "{\"code\":200,\"data\":[{\"id\":\"5\",\"mallname\":\"Central Mall\",\"title\":\"Five floors\",\"logo\":\"m.png\"},"
                        + "{\"id\":\"6\",\"mallname\":\"Harbour Mall\",\"title\":\"By the sea\",\"logo\":\"h.png\"}],"
                        + "\"news\":[{\"id\":\"1\",\"title\":\"Opening sale\"}]}",
                "mall/mall_floor_detail", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"shop_list\":["
                        + "{\"member_id\":\"31\",\"title\":\"Tea house\",\"photo\":\"\"},{\"member_id\":\"32\",\"title\":\"Shoe shop\"}]}}",
                "mall/mall_detail", "{\"code\":200,\"data\":{\"head_roll\":{\"ad\":\"\"},"
                        + "\"recommend\":[{\"id\":\"9\",\"title\":\"Silk scarf\",\"price\":\"99\"}]}}",
                "activity/activity_shops", "{\"code\":200,\"list\":{\"data\":[{\"member_id\":\"21\","
                        + "\"title\":\"Noodle house\",\"lat\":46.5,\"lng\":125.1}]}}",
                "discover_shop/type_list", "{\"code\":200,\"data\":[{\"id\":\"3\",\"title\":\"美食\"},{\"id\":\"4\",\"title\":\"丽人\"}]}",
                "Shop/new_shop_list", "{\"code\":200,\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,"
                        + "\"data\":[{\"member_id\":6,\"title\":\"Flower shop\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aMallFromTheListOpensItsOwnPage() throws Exception {
        GotoShoppingMallActivity malls = Robolectric.buildActivity(GotoShoppingMallActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(malls, "Five floors", 5000));
        View row = ShopViews.row(ShopViews.text(malls, "Central Mall"));
        // The mall is opened from the row's picture view, riv_gotoshap_bg.
        row.findViewById(R.id.riv_gotoshap_bg).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(MallDetailsActivity.class.getName(), intent.getComponent().getClassName());

        MallDetailsActivity mall = Robolectric.buildActivity(MallDetailsActivity.class, intent).setup().get();
        assertNotNull(ShopViews.text(mall, "Central Mall"));
        // The detail page's mall_detail request carries the mall's id 5.
        assertTrue(ShopViews.sent(server, "mall/mall_detail").contains("id=5"));
    }

    @Test
    public void aMallWhoseBannerHasNoPicturesStillShowsItsRecommendations() throws Exception {
        GotoShoppingMallActivity malls = Robolectric.buildActivity(GotoShoppingMallActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(malls, "Five floors", 5000));
        ShopViews.row(ShopViews.text(malls, "Central Mall")).findViewById(R.id.riv_gotoshap_bg).performClick();
        // mall_detail's head_roll ad is an empty string, yet the recommend list must still show
        // Silk scarf.
        MallDetailsActivity mall = Robolectric.buildActivity(MallDetailsActivity.class, ShopViews.next(1000)).setup().get();
        assertNotNull(ShopViews.awaitText(mall, "Silk scarf", 5000));
    }

    @Test
    public void aFloorListsItsShopsWhenOneHasNoPhotos() throws Exception {
        // The floor screen is built directly with extras id 2 and title 2F.
        FloorDetailActivity floor = Robolectric.buildActivity(FloorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloorDetailActivity.class).putExtra("id", "2").putExtra("title", "2F")).setup().get();
        // Tea house has an empty photo and Shoe shop has none, and both must be listed.
        assertNotNull(ShopViews.awaitText(floor, "Shoe shop", 5000));
        assertNotNull(ShopViews.text(floor, "Tea house"));
    }

    @Test
    public void aMallBelowTheFirstOpensItsOwnPageToo() throws Exception {
        GotoShoppingMallActivity malls = Robolectric.buildActivity(GotoShoppingMallActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(malls, "By the sea", 5000));
        View row = ShopViews.row(ShopViews.text(malls, "Harbour Mall"));
        row.findViewById(R.id.riv_gotoshap_bg).performClick();
        Intent intent = ShopViews.next(1000);
        assertNotNull("the second mall opens nothing", intent);
        assertEquals(MallDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent also carries the mall's name as the mallname extra.
        assertEquals("Harbour Mall", intent.getStringExtra("mallname"));
    }

    @Test
    public void discoverGoodShopsShowsItsCategoryTabsAndATabListsItsShops() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The new_shop banner opens FindShopActivity.
        DsqAdapterUtil.onClickBanner(home, "new_shop", "");
        FindShopActivity shops = Robolectric.buildActivity(FindShopActivity.class, ShopViews.next(1000)).setup().get();
        assertNotNull(ShopViews.awaitText(shops, "Flower shop", 5000));
        View tabs = shops.findViewById(R.id.find_shop_recycyler_view);
        TextView beauty = ShopViews.text(tabs, "丽人");
        assertNotNull(beauty);
        // A height above zero shows that the tab was laid out inside the tab list and not squeezed
        // away.
        assertTrue(beauty.getHeight() > 0);
        assertTrue(ShopViews.tap(beauty));
        ServerStandIn.idle(300);
        // Tapping the second tab asks new_shop_list with that tab's id, 4.
        assertTrue(ShopViews.sent(server, "Shop/new_shop_list").contains("type_id=4"));
    }

    @Test
    public void thePartnerShopTilesTabsListTheirShops() throws Exception {
        // The location is saved before the workmate_shops banner opens the partner shop screen.
        BaseApplication.BasePreferences.saveLatitude("46.58");
        BaseApplication.BasePreferences.saveLongitude("125.10");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "workmate_shops", "");
        Intent intent = ShopViews.next(1000);
        assertEquals(CoopBusActivity.class.getName(), intent.getComponent().getClassName());
        CoopBusActivity shops = Robolectric.buildActivity(CoopBusActivity.class, intent).setup().get();
        assertTrue(server.await("activity/activity_shops", 5000));
        // tabs and types are paired by index, so tab i must send type=types[i].
        String[] tabs = {"一元购商家", "优惠购商家", "套餐商家"};
        String[] types = {"one", "collage", "set_meal"};
        for (int i = 0; i < tabs.length; i++) {
            ShopViews.text(shops, tabs[i]).performClick();
            ServerStandIn.idle(300);
            assertTrue(types[i], ShopViews.sent(server, "activity/activity_shops").contains("type=" + types[i]));
            // Each page's fragment is found by the tag FragmentPagerAdapter gives it,
            // android:switcher:<pager id>:<position>, and that fragment's own view must show the
            // shop.
            Fragment tab = shops.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertNotNull(tabs[i], ShopViews.text(tab.getView(), "Noodle house"));
        }
        // Clicking the shop row starts a screen whose shop_id is the shop's member_id, 21.
        ShopViews.row(ShopViews.text(shops, "Noodle house")).performClick();
        assertEquals("21", ShopViews.next(1000).getStringExtra("shop_id"));
    }
}
