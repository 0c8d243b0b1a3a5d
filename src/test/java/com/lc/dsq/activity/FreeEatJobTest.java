/*
 * Drives the free-eat screens under Robolectric against a ServerStandIn server that answers four
 * request paths with the JSON given in startServer. The first test saves a location and checks
 * that the deals request carries it. It then opens search, checks that an empty keyword is refused
 * with no request sent and that a real keyword is sent, and taps a result to open its shop. The
 * second test taps a category tile from the index answer and checks that the sort popup's choice
 * reaches the second shop-list request. The third reads the star row drawn for a grade of 4.5; all
 * three share the one server, closed after them.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.view.EvaluateStartView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The free-eat page loads its deals near the user; a keyword search finds a shop to open; a category tile
 * lists its shops, which the sort popup reorders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FreeEatJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The category tile's linkUrl "7" is what the second test expects as parent_str, and the
        // list_filter entry with id "2" is the 离我最近 sort option it picks.
        server = ServerStandIn.start(ServerStandIn.data(
                "free_eat/index", "{\"code\":200,\"data\":{\"cate\":[{\"title\":\"火锅\",\"skip_type\":\"free_cate\",\"linkUrl\":\"7\"}]}}",
                "free_eat/search", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"member_id\":\"62\",\"title\":\"Lamb Grill\",\"grade\":\"4.5\",\"avg_price\":\"40\",\"distance\":\"1.2\"}]}}",
                "new_double_twelve/list_filter", "{\"code\":200,\"title\":\"火锅\",\"intelligent\":[{\"id\":\"2\",\"title\":\"离我最近\"}]}",
                "new_double_twelve/search", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"member_id\":\"61\",\"title\":\"Hot Pot King\",\"grade\":\"4\",\"avg_price\":\"50\",\"distance\":\"0.8\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void dealsLoadNearTheUserAndASearchOpensTheShop() throws Exception {
        // The saved latitude and longitude are expected back as lat and lng on the first deals
        // request, together with page=1.
        BaseApplication.BasePreferences.saveLatitude("45.75");
        BaseApplication.BasePreferences.saveLongitude("126.63");
        NewFreeEatActivity home = Robolectric.buildActivity(NewFreeEatActivity.class).setup().get();
        assertTrue(server.await("free_eat/search", 5000));
        assertTrue(server.saw("free_eat/index"));
        String deals = server.lines("free_eat/search").get(0);
        assertTrue(deals, deals.contains("lat=45.75") && deals.contains("lng=126.63") && deals.contains("page=1"));
        home.findViewById(R.id.rl_search).performClick();
        // Robolectric's application shadow returns, and removes, the next intent started; this one
        // must be the search screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FreeEatSearchActivity.class.getName(), intent.getComponent().getClassName());

        FreeEatSearchActivity search = Robolectric.buildActivity(FreeEatSearchActivity.class, intent).setup().get();
        EditText keyword = search.findViewById(R.id.search_view);
        // The test sets the hint itself so the empty-keyword toast can be compared with it: with
        // no text typed, the click must show the hint as its message and send no search request.
        keyword.setHint("请输入商家名称");
        search.findViewById(R.id.search_ll).performClick();
        ServerStandIn.idle(300);
        assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server.lines("new_double_twelve/search").isEmpty());

        keyword.setText("hot pot");
        search.findViewById(R.id.search_ll).performClick();
        assertTrue(server.await("new_double_twelve/search", 5000));
        ServerStandIn.idle(500);
        String line = server.lines("new_double_twelve/search").get(0);
        // Any of the three encodings of the space in the keyword is accepted.
        assertTrue(line, line.contains("title=hot pot") || line.contains("title=hot+pot") || line.contains("title=hot%20pot"));
        assertTrue(ShopViews.tap(LivingCircleJobTest.find(search.getWindow().getDecorView(), "Hot Pot King")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LifeCircleStoreActivity.class.getName(), next.getComponent().getClassName());
        // The shop id is the tapped result's member_id, 61, and the null check that follows proves
        // the tap started exactly one screen.
        assertEquals("61", next.getStringExtra("shop_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCategoryTileListsItsShopsAndTheSortPopupReordersThem() throws Exception {
        NewFreeEatActivity home = Robolectric.buildActivity(NewFreeEatActivity.class).setup().get();
        assertTrue(ShopViews.tap(ShopViews.awaitText(home, "火锅", 5000)));
        Intent intent = ShopViews.next(1000);
        assertEquals(FreeEatClassifyActivity.class.getName(), intent.getComponent().getClassName());
        // The tile passes its linkUrl from the index answer as parent_str.
        assertEquals("7", intent.getStringExtra("parent_str"));

        FreeEatClassifyActivity shops = Robolectric.buildActivity(FreeEatClassifyActivity.class, intent).setup().get();
        assertTrue(server.await("new_double_twelve/shop_list", 5000));
        assertTrue(ShopViews.tap(shops.findViewById(R.id.tv_menu_02)));
        ServerStandIn.idle(300);
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ShopViews.tap(ShopViews.awaitText(sort.getContentView(), "离我最近", 3000)));
        ServerStandIn.idle(300);
        // Index 1 is the second shop-list request, the one made after the sort choice; it must
        // name the intelligent sort and the chosen option's id 2.
        String line = server.lines("new_double_twelve/shop_list").get(1);
        assertTrue(line, line.contains("sort=intelligent") && line.contains("intelligent=2"));
    }

    @Test
    public void aDealRatedFourAndAHalfShowsFourStars() throws Exception {
        NewFreeEatActivity home = Robolectric.buildActivity(NewFreeEatActivity.class).setup().get();
        View row = ShopViews.row(ShopViews.awaitText(home, "Lamb Grill", 5000));
        EvaluateStartView stars = row.findViewById(R.id.evaluate_start);
        // Children 3 and 4 are the fourth and fifth stars: for grade 4.5 the fourth must be lit
        // and the half point must not light the fifth.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(((ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());
    }
}
