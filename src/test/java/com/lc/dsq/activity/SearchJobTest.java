package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: a keyword typed on the search screen is suggested, searched, kept in the history; sorted by shop, shops are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data("shop/shop_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,"
                + "\"current_page\":1,\"data\":[{\"member_id\":\"31\",\"title\":\"Tea house\",\"description\":\"Green tea\"},{\"member_id\":\"32\",\"title\":\"Tea garden\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void forgetRequests() {
        server.requests.clear();
    }

    @Test
    public void aKeywordIsSuggestedSearchedAndRemembered() throws Exception {
        SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        field.setText("tea");
        assertTrue(ShopViews.sent(server, "search/shop_list").contains("title=tea"));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = ShopViews.next(1000);
        assertEquals(SearchResultV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tea", intent.getStringExtra("searchResult"));
        assertTrue(BaseApplication.BasePreferences.getHistory().contains("tea"));
        assertNotNull(ShopViews.text(search, "tea"));

        server.requests.clear();
        Robolectric.buildActivity(SearchResultV2Activity.class, intent).setup();
        assertTrue(ShopViews.sent(server, "search/shop_list").contains("title=tea"));
    }

    @Test
    public void aBlankKeywordIsNotSearched() throws Exception {
        SearchV2Activity search = Robolectric.buildActivity(SearchV2Activity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(ShopViews.next(300));
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.BasePreferences.getHistory().isEmpty());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCategorySearchSortedByShopListsShops() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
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
        assertTrue(ShopViews.sent(server, "shop/shop_list").contains("title=tea"));
    }
}
