/*
 * Checks the sales-ranking and find-goods screens with Robolectric against a ServerStandIn serving
 * two goods types, a one-item ranking and three goods. The ranking cases load the first ranking
 * with an empty class_id, then pick the Drinks tab and expect its id in the next request. The
 * paging case starts its own server reporting 45 ranked goods, so a load-more asks for page 2 and
 * switching type restarts at page 1. The find-goods case opens from a banner action and expects
 * the price-range dialog's bounds in the next xitua request.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The sales ranking lists the recommended goods first, then those of the chosen type; 找好货 shows every goods and filters by price. */
@RunWith(RobolectricTestRunner.class)
public class SaleRankingJobTest {

    /**
     * Started once and shared by every case.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The ranked item has price 6.00 and rebate_percentage 10; Drinks has id 2.
        server = ServerStandIn.start(ServerStandIn.data(
                "goods_type/left_list", "{\"code\":200,\"data\":[{\"id\":\"1\",\"title\":\"Food\"},{\"id\":\"2\",\"title\":\"Drinks\"}]}",
                "shop_goods/ranking_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":20,\"current_page\":1,"
                        + "\"data\":[{\"id\":\"4\",\"title\":\"Top beer\",\"price\":\"6.00\",\"sale_number\":\"900\",\"rebate_percentage\":\"10\"}]}}",
                "shop_goods/xitua", "{\"code\":200,\"data\":{\"data\":[{\"id\":\"5\",\"title\":\"Rice\",\"price\":\"9.90\"},"
                        + "{\"id\":\"6\",\"title\":\"Tea\",\"price\":\"19.90\"},{\"id\":\"7\",\"title\":\"Honey\",\"price\":\"29.90\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRankingFollowsTheChosenType() throws Exception {
        SaleRankingActivity ranking = Robolectric.buildActivity(SaleRankingActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(ranking, "Top beer", 5000));
        // No type is chosen at first, so class_id is sent empty, with another parameter following
        // it.
        assertTrue(server.lines("shop_goods/ranking_list").get(0).contains("class_id=&"));
        // the points given are rebate percent times the price
        assertNotNull(ShopViews.text(ranking, "惠民10%最多赠送0.60积分"));
        ServerStandIn.idle(300); // the tab bar first scrolls itself to the chosen tab
        ((RecyclerView) ranking.findViewById(R.id.classily_tab_one_recycler_view)).scrollToPosition(2);
        // The tab row was scrolled so that Drinks is laid out and can be found and clicked.
        ShopViews.awaitText(ranking, "Drinks", 1000).performClick();
        ServerStandIn.idle(500);
        // 2 is the id of Drinks in left_list.
        assertTrue(ShopViews.sent(server, "shop_goods/ranking_list").contains("class_id=2"));
    }

    @Test
    public void aNewTypeIsListedFromItsFirstPage() throws Exception {
        // The app is expected to reach this case's server through dsq.server, so the shared value
        // is saved and restored in finally, letting later cases reach the class server again.
        String shared = System.getProperty("dsq.server");
        // total 45 at 20 per page leaves pages after the first (45 / 20 rounds up to 3), so a
        // load-more is allowed.
        try (ServerStandIn paged = ServerStandIn.start(ServerStandIn.data(
                "goods_type/left_list", "{\"code\":200,\"data\":[{\"id\":\"1\",\"title\":\"Food\"},{\"id\":\"2\",\"title\":\"Drinks\"}]}",
                "shop_goods/ranking_list", "{\"code\":200,\"data\":{\"total\":45,\"per_page\":20,\"current_page\":1,"
                        + "\"data\":[{\"id\":\"4\",\"title\":\"Top beer\",\"price\":\"6.00\",\"sale_number\":\"900\",\"rebate_percentage\":\"10\"}]}}"))) {
            SaleRankingActivity ranking = Robolectric.buildActivity(SaleRankingActivity.class).setup().get();
            assertNotNull(ShopViews.awaitText(ranking, "Top beer", 5000));
            // scrolled to its last row, the list asks for page 2
            ((RecyclerView) ranking.findViewById(R.id.recyclerview)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Waits up to 50 × 100 ms for the second request.
            for (int i = 0; i < 50 && paged.lines("shop_goods/ranking_list").size() < 2; i++) {
                ServerStandIn.idle(100);
            }
            assertTrue(paged.lines("shop_goods/ranking_list").get(1).contains("page=2"));
            ServerStandIn.idle(300);
            ((RecyclerView) ranking.findViewById(R.id.classily_tab_one_recycler_view)).scrollToPosition(2);
            ShopViews.awaitText(ranking, "Drinks", 1000).performClick();
            for (int i = 0; i < 50 && paged.lines("shop_goods/ranking_list").size() < 3; i++) {
                ServerStandIn.idle(100);
            }
            // Index 2 follows the first load and the page-2 load, so it is the Drinks request.
            String drinks = paged.lines("shop_goods/ranking_list").get(2);
            // A new type starts again at page 1 even though page 2 was the last loaded.
            assertTrue(drinks, drinks.contains("class_id=2") && drinks.contains("page=1"));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void findGoodsShowsEveryGoodsAndAsksForThePriceRange() throws Exception {
        // A plain Activity serves as the context for the banner action.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The find_goods action, with an empty second argument, is expected to start
        // GroupRebateActivity.
        DsqAdapterUtil.onClickBanner(home, "find_goods", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupRebateActivity.class.getName(), intent.getComponent().getClassName());
        GroupRebateActivity goods = Robolectric.buildActivity(GroupRebateActivity.class, intent).setup().get();
        // All three xitua goods are shown, since no price filter is set yet.
        assertNotNull(ShopViews.awaitText(goods, "Honey", 5000));
        assertNotNull(ShopViews.text(goods, "Rice"));
        assertNotNull(ShopViews.text(goods, "Tea"));

        // Counted before filtering, so the check below needs a newer request.
        int before = server.lines("shop_goods/xitua").size();
        // The screen tab opens a dialog for the price range.
        goods.findViewById(R.id.view_good_list_tab_screen).performClick();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.good_screen_min)).setText("20");
        ((EditText) screen.findViewById(R.id.good_screen_max)).setText("40");
        screen.findViewById(R.id.good_screen_confirm).performClick();
        ServerStandIn.idle(500);
        List<String> lines = server.lines("shop_goods/xitua");
        // The typed minimum 20 and maximum 40 must arrive as low_price and high_price, in that
        // order, in the newest request.
        assertTrue(lines.size() > before && lines.get(lines.size() - 1).contains("low_price=20&high_price=40"));
    }
}
