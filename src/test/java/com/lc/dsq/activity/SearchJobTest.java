/*
 * Drives the three search screens through Robolectric against a local ServerStandIn server that
 * gives fixed replies per endpoint, and checks both the request lines the app sends and the views
 * it renders. The class-wide server answers shop/shop_list with two shops and search/goods_list
 * with one goods row. Two tests start a second server with their own search/shop_list reply and
 * write the dsq.server property back afterwards. Each test starts from an empty request record,
 * and several tests clear it again just before the step whose request they check. Screens reached
 * through a started Intent are built from that Intent, so their extras are exactly the ones the
 * app set.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A keyword typed on the search screen is suggested, searched (shops, then goods in the chosen order), kept in the history; sorted by shop, shops are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Shared by every test. It is started once before the class and closed once after it, so no
     * test may close it.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // ServerStandIn.data pairs each endpoint path with the JSON body it answers.
        // shop/shop_list holds two rows on one page (total 2, per_page 10), so the shop search
        // must show both titles.
        server = ServerStandIn.start(ServerStandIn.data("shop/shop_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,"
                + "\"current_page\":1,\"data\":[{\"member_id\":\"31\",\"title\":\"Tea house\",\"description\":\"Green tea\"},{\"member_id\":\"32\",\"title\":\"Tea garden\"}]}}",
                "search/goods_list", "{\"code\":200,\"data\":[{\"id\":\"9\",\"title\":\"Tea cake\",\"price\":\"6.50\",\"sale_num\":\"4\"}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void forgetRequests() {
        // Clearing the record first means a lookup by endpoint can only match requests made by the
        // current test.
        server.requests.clear();
    }

    @Test
    public void aKeywordIsSuggestedSearchedAndRemembered() throws Exception {
        SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        // Typing alone sends the suggestion request, before any search key is pressed.
        field.setText("tea");
        assertTrue(ShopViews.sent(server, "search/shop_list").contains("title=tea"));
        // Sends the keyboard's search action. The screen answers by starting the results screen
        // rather than loading results itself.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits up to one second for the started Intent, which is the only way into the results
        // screen here.
        Intent intent = ShopViews.next(1000);
        assertEquals(SearchResultV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tea", intent.getStringExtra("searchResult"));
        // The keyword is stored in the history as soon as it is searched, and the search screen's
        // history list then shows it.
        assertTrue(BaseApplication.BasePreferences.getHistory().contains("tea"));
        assertNotNull(ShopViews.text(search, "tea"));

        // Cleared so the next check proves the results screen sends its own shop search, not the
        // suggestion request made above.
        server.requests.clear();
        SearchResultV2Activity results = Robolectric.buildActivity(SearchResultV2Activity.class, intent).setup().get();
        assertTrue(ShopViews.sent(server, "search/shop_list").contains("title=tea"));
        // Switching to the goods tab sends the goods request with the same keyword.
        results.findViewById(R.id.tv_goods).performClick();
        assertTrue(ShopViews.sent(server, "search/goods_list").contains("title=tea"));
        assertNotNull(ShopViews.awaitText(results, "Tea cake", 5000));
        server.requests.clear();
        // The pager's fragment adapter tags its pages as android:switcher:<pager id>:<position>.
        // Position 1 is the goods page and position 0 the shops page.
        View goods = results.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":1").getView();
        goods.findViewById(R.id.ll_sort).performClick();
        // The sort menu is a PopupWindow, not a dialog, so it is reached through the application
        // shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_price_low).performClick();
        String sorted = ShopViews.sent(server, "search/goods_list");
        // The ll_price_low choice goes out as order=price with desc=asc, and the keyword must
        // still be in the re-query.
        assertTrue(sorted, sorted.contains("desc=asc") && sorted.contains("order=price") && sorted.contains("title=tea"));
        assertNotNull(ShopViews.text(goods, "价格从低到高"));
        // The goods tab's way back to the shops shows its word.
        assertTrue(ShopViews.tap(ShopViews.text(goods, "店铺")));
        // Position 0 of the pager is the shops tab.
        assertEquals(0, ((android.support.v4.view.ViewPager) results.findViewById(R.id.vp_search)).getCurrentItem());
    }

    @Test
    public void aSuggestedShopShowsItsTitleAsWritten() throws Exception {
        // Read before the nested server starts so the finally block can put this value back.
        String shared = System.getProperty("dsq.server");
        // This reply carries a distance field. The check below expects it shown with a km suffix,
        // so 1.2 becomes 1.2km.
        try (ServerStandIn shops = ServerStandIn.start(ServerStandIn.data("search/shop_list",
                "{\"code\":200,\"data\":[{\"member_id\":\"31\",\"title\":\"Tea house\",\"distance\":\"1.2\"}]}"))) {
            SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
            ((EditText) search.findViewById(R.id.search_view)).setText("tea");
            // Polls for up to five seconds, because the suggestion list fills only once the reply
            // has arrived.
            assertNotNull(ShopViews.awaitText(search, "1.2km", 5000));
            assertNotNull(ShopViews.text(search, "Tea house"));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }

    @Test
    public void emptyingTheFieldShowsTheHistoryAgain() throws Exception {
        SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        field.setText("tea");
        // Emptying the field after a keyword must switch from the suggestion panel back to the
        // history panel.
        field.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.asy_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rl_new_search).getVisibility());
    }

    @Test
    public void aBlankKeywordIsNotSearched() throws Exception {
        SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        // Two spaces. The screen treats a whitespace-only keyword as empty, so it starts no screen
        // and saves nothing.
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A null result after 300 ms means no results screen was started.
        assertNull(ShopViews.next(300));
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.BasePreferences.getHistory().isEmpty());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCategorySearchSortedByShopListsShops() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The sort selector opens a dialog. Choosing its shop option makes search_ll start
        // SearchShopActivity.
        search.findViewById(R.id.search_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_sort_shop).performClick();
        ((EditText) search.findViewById(R.id.search_view)).setText("tea");
        search.findViewById(R.id.search_ll).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(SearchShopActivity.class.getName(), intent.getComponent().getClassName());
        SearchShopActivity shops = Robolectric.buildActivity(SearchShopActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(shops, "Tea garden", 5000));
        assertNotNull(ShopViews.text(shops, "Tea house"));
        assertNotNull(ShopViews.text(shops, "Green tea"));
        // The row is the shop's own: no empty card of the old home's holder below it.
        assertFalse(ShopViews.row(ShopViews.text(shops, "Tea garden")).findViewById(R.id.star).isShown());
        // This category screen searches through shop/shop_list, not the search/shop_list endpoint
        // the V2 screens use.
        assertTrue(ShopViews.sent(server, "shop/shop_list").contains("title=tea"));
    }

    @Test
    public void aNewSortLoadsItsSecondPageNext() throws Exception {
        // Built directly with the searchResult extra, in the form the search screen sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultV2Activity.class).putExtra("searchResult", "tea");
        SearchResultV2Activity results = Robolectric.buildActivity(SearchResultV2Activity.class, intent).setup().get();
        results.findViewById(R.id.tv_goods).performClick();
        assertNotNull(ShopViews.awaitText(results, "Tea cake", 5000));
        View goods = results.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":1").getView();
        XRecyclerView list = goods.findViewById(R.id.recyclerView);
        // Two load-more rounds bring the goods list to page 3, so a later reset to page 1 can be
        // told apart.
        for (String page : new String[]{"page=2", "page=3"}) {
            server.requests.clear();
            // Calling the idle scroll callback directly triggers the list's load-more, which asks
            // for the next page.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue(ShopViews.sent(server, "search/goods_list").contains(page));
            // Gives each page's reply time to arrive before the next round begins.
            ServerStandIn.idle(300);
        }
        server.requests.clear();
        goods.findViewById(R.id.ll_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_price_low).performClick();
        // A new sort starts again from page 1.
        assertTrue(ShopViews.sent(server, "search/goods_list").contains("page=1"));
        ServerStandIn.idle(300);
        server.requests.clear();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        String more = ShopViews.sent(server, "search/goods_list");
        // The next load after the reset must ask for page 2 and keep order=price. It must not
        // continue at page 4 or drop the sort.
        assertTrue(more, more.contains("page=2") && more.contains("order=price"));
    }

    @Test
    public void allShopsAgainLoadsTheSecondPageNext() throws Exception {
        String standIn = System.getProperty("dsq.server");
        try (ServerStandIn shopServer = ServerStandIn.start(ServerStandIn.data("search/shop_list",
                "{\"code\":200,\"data\":[{\"member_id\":\"32\",\"title\":\"Tea garden\",\"goods\":[]}]}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultV2Activity.class).putExtra("searchResult", "tea");
            SearchResultV2Activity results = Robolectric.buildActivity(SearchResultV2Activity.class, intent).setup().get();
            View shops = results.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":0").getView();
            assertNotNull(ShopViews.awaitText(shops, "Tea garden", 5000));
            XRecyclerView list = shops.findViewById(R.id.recyclerView);
            for (String page : new String[]{"page=2", "page=3"}) {
                shopServer.requests.clear();
                // Scrolls 10000 px first so the list is at its end when the idle callback runs.
                list.scrollBy(0, 10000);
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                assertTrue(ShopViews.sent(shopServer, "search/shop_list").contains(page));
                ServerStandIn.idle(300);
            }
            shopServer.requests.clear();
            // Tapping the all-shops filter reloads the list from page 1.
            assertTrue(ShopViews.tap(ShopViews.text(shops, "全部")));
            assertTrue(ShopViews.sent(shopServer, "search/shop_list").contains("page=1"));
            ServerStandIn.idle(300);
            shopServer.requests.clear();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            String more = ShopViews.sent(shopServer, "search/shop_list");
            assertTrue(more, more.contains("page=2"));
        } finally {
            // Restores the value read before the nested server started, whatever that server did
            // to the property.
            System.setProperty("dsq.server", standIn);
        }
    }
}
