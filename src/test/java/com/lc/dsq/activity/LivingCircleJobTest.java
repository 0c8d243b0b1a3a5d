package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.jcodecraeer.recyclerview.XRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The life-circle home; the nearby-merchants list of the local-life circle, its search and the way into a store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LivingCircleJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "sale/shop_list", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"member_id\":42,\"title\":\"Noodle Bar\",\"avg_price\":\"20\",\"distance\":1.5,"
                        + "\"company_address\":\"1 Main St\",\"evaluate_count\":\"8\",\"tag\":[\"wifi\"]}]}}",
                "salenew/new_index", "{\"code\":200,\"data_goods\":{\"data\":[{\"id\":\"5\",\"title\":\"Rice Box\","
                        + "\"price\":\"10\",\"market_price\":\"12\",\"is_subsidy\":\"0\",\"send_subsidy\":\"0\"}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose text equals the given
     * string exactly, or null when none does, so callers assert non-null before using the result.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void merchantsOfTheCategoryAreListedSearchedAndOpened() throws Exception {
        // The stored position is what the list sends as lat and lng.
        BaseApplication.BasePreferences.saveLatitude("45.75");
        BaseApplication.BasePreferences.saveLongitude("126.63");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingCircleActivity.class).putExtra("class_id", "9");
        LivingCircleActivity activity = Robolectric.buildActivity(LivingCircleActivity.class, intent).setup().get();
        // Waits for the first shop_list request; the idle then lets its reply fill the list.
        assertTrue(server.await("sale/shop_list ", 5000));
        ServerStandIn.idle(500);
        String line = server.lines("sale/shop_list ").get(0);
        assertTrue(line, line.contains("classify=9") && line.contains("lat=45.75") && line.contains("lng=126.63"));
        View root = activity.getWindow().getDecorView();
        View title = find(root, "Noodle Bar");
        assertNotNull(title);
        // evaluate_count 8 is shown as "8条评论".
        assertNotNull(find(root, "8条评论"));

        View search = activity.findViewById(R.id.tv_search);
        EditText keyword = activity.findViewById(R.id.et_search);
        // Typing and then clearing leaves the search button hidden, and any text shows it again.
        keyword.setText("x");
        keyword.setText("");
        assertEquals(View.GONE, search.getVisibility());
        keyword.setText(" noodle ");
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        ServerStandIn.idle(500);
        assertEquals(2, server.lines("sale/shop_list ").size());
        // " noodle " is sent trimmed: the & right after noodle shows no trailing space went with
        // it.
        assertTrue(server.lines("sale/shop_list ").get(1).contains("title=noodle&"));

        // Climbs from the title to the row that is a direct child of the RecyclerView, the view
        // whose click opens the store.
        View row = find(activity.getWindow().getDecorView(), "Noodle Bar");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LifeCircleStoreActivity.class.getName(), next.getComponent().getClassName());
        // The numeric member_id 42 arrives as the string extra "42".
        assertEquals("42", next.getStringExtra("shop_id"));
    }

    @Test
    public void theMerchantMapWithoutAFixAsksAroundTheStoredPosition() throws Exception {
        BaseApplication.BasePreferences.saveLatitude("45.75");
        BaseApplication.BasePreferences.saveLongitude("126.63");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingCircleActivity.class).putExtra("class_id", "9");
            // The location icon starts the merchant map; building that screen with no location fix
            // makes it ask sale/shop_map around the stored coordinates.
            Robolectric.buildActivity(LivingCircleActivity.class, intent).setup().get().findViewById(R.id.iv_location).performClick();
            Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Robolectric.buildActivity(LivingLocationActivity.class, map).setup();
            assertTrue(server.await("sale/shop_map", 5000));
            String line = server.lines("sale/shop_map").get(0);
            assertTrue(line, line.contains("lat=45.75") && line.contains("lng=126.63"));
        } finally {
            // The list case counts its inlet's requests from the first, so none of these stay.
            server.requests.clear();
        }
    }

    @Test
    public void theLifeCircleHomeOpensAndItsBackIconClosesIt() throws Exception {
        LifeCircleV2Activity home = Robolectric.buildActivity(LifeCircleV2Activity.class).setup().get();
        assertTrue(server.await("salenew/new_index", 5000));
        ServerStandIn.idle(300);
        assertTrue(ShopViews.tap(home.findViewById(R.id.iv_back)));
        assertTrue(home.isFinishing());
    }

    /**
     * Works like find but adds up every matching TextView in the tree, so a list holding a good
     * twice yields 2.
     */
    static int count(View view, String text) {
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }

    @Test
    public void theGoodsTabTappedAgainListsEachGoodOnce() throws Exception {
        LifeCircleV2Activity home = Robolectric.buildActivity(LifeCircleV2Activity.class).setup().get();
        assertNotNull(ShopViews.awaitText(home, "Rice Box", 5000));
        // Tapping the goods tab that is already shown must not add the good a second time; the 800
        // ms idle lets any reload finish first.
        home.findViewById(R.id.tv_goods).performClick();
        ServerStandIn.idle(800);
        assertEquals(1, count(home.getWindow().getDecorView(), "Rice Box"));
    }

    @Test
    public void moreResultsOfASearchAreOfTheSameSearch() throws Exception {
        // The other case counts this inlet's requests from the first, so none of these stay.
        server.requests.clear();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingCircleActivity.class).putExtra("class_id", "9");
            LivingCircleActivity activity = Robolectric.buildActivity(LivingCircleActivity.class, intent).setup().get();
            assertNotNull(ShopViews.awaitText(activity, "Noodle Bar", 5000));
            ((EditText) activity.findViewById(R.id.et_search)).setText("noodle");
            activity.findViewById(R.id.tv_search).performClick();
            ServerStandIn.idle(500);
            // ShopViews.row gives the title's row, and its parent is the list. It is cast to
            // XRecyclerView so the scroll callback can be called directly.
            XRecyclerView list = (XRecyclerView) ShopViews.row(ShopViews.text(activity, "Noodle Bar")).getParent();
            // Reporting the scroll as settled makes the list ask for its next page.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            ServerStandIn.idle(500);
            // Index 2 is the third request: first the list, then the search, then the page-2
            // request, which must keep the keyword.
            String more = server.lines("sale/shop_list ").get(2);
            assertTrue(more, more.contains("page=2") && more.contains("title=noodle&"));
        } finally {
            server.requests.clear();
        }
    }

    @Test
    public void eachHotStyleCardIsAPageWithoutAPagerOfItsOwn() throws Exception {
        // Starting a second server changes dsq.server, so the old value is saved here. The finally
        // puts it back so later cases reach the shared server again.
        String shared = System.getProperty("dsq.server");
        // This server has no goods and a single list1 hot-style card. try-with-resources closes it
        // when the case ends.
        try (ServerStandIn hot = ServerStandIn.start(ServerStandIn.data("salenew/new_index", "{\"code\":200,"
                + "\"data_goods\":{\"data\":[]},\"list1\":{\"head\":\"h.png\",\"list\":[{\"id\":\"8\","
                + "\"title\":\"Hot Pie\",\"price\":\"9.00\",\"market_price\":\"12.00\",\"send_subsidy\":\"0.00\",\"cent\":50}]}}"))) {
            LifeCircleV2Activity home = Robolectric.buildActivity(LifeCircleV2Activity.class).setup().get();
            View card = ShopViews.awaitText(home, "Hot Pie", 5000);
            // Climbs to the page that is a direct child of a ViewPager; that page must hold no
            // cycle_view_pager of its own.
            while (!(card.getParent() instanceof ViewPager)) {
                card = (View) card.getParent();
            }
            assertNull(card.findViewById(R.id.cycle_view_pager));
        } finally {
            System.setProperty("dsq.server", shared);
        }
    }
}
