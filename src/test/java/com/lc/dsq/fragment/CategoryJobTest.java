/*
 * Drives the category tab of the navigation activity and then the goods list it opens, against a
 * ServerStandIn server whose data directory gets one canned goods list plus six stub files copied
 * from stubs/server/data. Progress is checked through the request lines the server logs and the
 * intents ShopViews.next returns, so each step waits for the request a tap should send before
 * tapping on. The second test checks that the category fragment's event bus registration ends with
 * the activity.
 */
package com.lc.dsq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.activity.GoodListActivity;
import com.lc.dsq.activity.NavigationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/** The category tab's advert opens what it advertises; a category name shows its types; a type opens its goods list, which sorts and filters by price on the server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // ServerStandIn.data returns the directory it wrote the goods list reply into; the copies
        // below add the stub replies the tab and the navigation ask for.
        String dir = ServerStandIn.data("shop_goods/goods_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":20,"
                + "\"current_page\":1,\"data\":[{\"id\":\"9\",\"title\":\"Smoked sausage\",\"price\":\"25.00\"}]}}");
        for (String inlet : new String[]{"goods_type/left_list", "goods_type/recommend_list", "goods_type/right_list", "api/getTime",
                "config/freight_free", "index_new/index_area_one"}) {
            Path to = Paths.get(dir, inlet + ".json");
            Files.createDirectories(to.getParent());
            Files.copy(Paths.get("stubs/server/data", inlet + ".json"), to);
        }
        server = ServerStandIn.start(dir);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aCategoryNameShowsItsTypesWhoseGoodsAreListedSortedBySales() throws Exception {
        // Grants location and storage permissions before the activity starts, so no permission
        // request interrupts setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        navigation.findViewById(R.id.navigation_classily).performClick();
        ServerStandIn.idle(100);
        // the recommended types' advert opens what it advertises (ad_find: category 2)
        assertTrue(server.await("goods_type/right_list", 5000) && server.await("goods_type/recommend_list", 5000));
        ServerStandIn.idle(300);
        // Counts recommend_list requests before tapping 推荐分类, so the loop below can wait for the
        // new request that tap sends.
        int recommended = server.lines("goods_type/recommend_list").size();
        assertTrue(ShopViews.tap(ShopViews.awaitText(navigation.findViewById(R.id.classily_list_view), "推荐分类", 5000)));
        long shown = System.currentTimeMillis() + 5000;
        while (server.lines("goods_type/recommend_list").size() <= recommended && System.currentTimeMillis() < shown) {
            ServerStandIn.idle(100);
        }
        // Extra idle time lets the reply land and the advert view bind before it is clicked.
        ServerStandIn.idle(300);
        navigation.findViewById(R.id.item_classily_right_adver).performClick();
        Intent advert = ShopViews.next(1000);
        assertEquals(GoodListActivity.class.getName(), advert.getComponent().getClassName());
        // The advert's target category comes from the recommend_list stub and arrives as the
        // class_id extra.
        assertEquals("2", advert.getStringExtra("class_id"));
        assertTrue(ShopViews.tap(ShopViews.awaitText(navigation.findViewById(R.id.classily_list_view), "酒水饮料", 5000)));
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s until what was sent to right_list holds id=2, the request the 酒水饮料 row
        // sends.
        while (!ShopViews.sent(server, "goods_type/right_list").contains("id=2") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(ShopViews.sent(server, "goods_type/right_list").contains("id=2"));
        assertTrue(ShopViews.tap(ShopViews.awaitText(navigation, "红肠", 5000)));
        Intent intent = ShopViews.next(1000);
        assertEquals(GoodListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("class_id"));

        // Starts the goods list with the intent the type tap produced, so its first request must
        // carry that class_id.
        GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(list, "Smoked sausage", 5000));
        assertTrue(server.lines("shop_goods/goods_list").get(0).contains("class_id=101"));
        // Each sort tab sends a new goods_list request; the volume tab orders by sale_number, the
        // 价格 text by price.
        list.findViewById(R.id.view_good_list_tab_volume).performClick();
        ServerStandIn.idle(500);
        assertTrue(ShopViews.sent(server, "shop_goods/goods_list").contains("order=sale_number"));
        assertTrue(ShopViews.tap(ShopViews.text(list, "价格")));
        ServerStandIn.idle(500);
        assertTrue(ShopViews.sent(server, "shop_goods/goods_list").contains("order=price"));

        list.findViewById(R.id.view_good_list_tab_screen).performClick();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.good_screen_min)).setText("20");
        ((EditText) screen.findViewById(R.id.good_screen_max)).setText("40");
        // Counts requests before confirming, so the check below needs a request sent by the
        // confirm itself; only the last line is checked for both price bounds.
        int asked = server.lines("shop_goods/goods_list").size();
        screen.findViewById(R.id.good_screen_confirm).performClick();
        ServerStandIn.idle(500);
        List<String> lines = server.lines("shop_goods/goods_list");
        assertTrue(lines.toString(), lines.size() > asked && lines.get(lines.size() - 1).contains("low_price=20")
                && lines.get(lines.size() - 1).contains("high_price=40"));
    }

    @Test
    public void leavingTheAppAfterTheCategoryTabLetsItGo() throws Exception {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity navigation = controller.get();
        navigation.findViewById(R.id.navigation_classily).performClick();
        ServerStandIn.idle(500);
        Fragment classily = null;
        // Keeps the last ClassilyFragment found among the activity's fragments; if none is found
        // the registration check fails.
        for (Fragment fragment : navigation.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassilyFragment) {
                classily = fragment;
            }
        }
        assertTrue(EventBus.getDefault().isRegistered(classily));
        // Runs the activity through to destroyed; the fragment must have left the default event
        // bus by then.
        controller.pause().stop().destroy();
        assertFalse("the event bus keeps the closed category tab", EventBus.getDefault().isRegistered(classily));
    }
}
