/*
 * Drives the refuel screens with Robolectric against one ServerStandIn that answers the three
 * refuel endpoints with fixed JSON. The first case opens the refuel-gold screen as user 7 and
 * checks the balance and the single spending row. It then follows the refuel button to the station
 * list, types a search and opens the station found, passing its member id as shopId. The second
 * case opens a station's detail from the unfiltered list and waits for its opening hours. The
 * third checks that loading more after a search keeps the search term and asks for that search's
 * page 2, counting from the lines already logged.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My refuel gold, then finding a gas station and opening it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RefuelJobTest {

    /**
     * Shared by every case in the class: it is started once before them and closed after them, so
     * its request log builds up across cases.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each pair is an endpoint path and the JSON body returned for it. The single spending row
        // has amount 20 and an empty order_number, and the first case expects it shown as "-20"
        // with its order-number view gone.
        server = ServerStandIn.start(ServerStandIn.data(
                "refuel/my_refuel", "{\"code\":200,\"data\":{\"refuel_amount\":\"35.50\",\"refuel_member\":{\"total\":1,"
                        + "\"per_page\":10,\"current_page\":1,\"data\":[{\"type_id\":\"2\",\"amount\":\"20\",\"way\":\"加油消费\","
                        + "\"title\":\"North Station\",\"refuel_amount\":\"35.50\",\"order_number\":\"\"}]}}}",
                "refuel/refuel_shop", "{\"code\":200,\"data\":{\"data\":[{\"member_id\":\"88\",\"title\":\"North Station\","
                        + "\"distance\":\"2.1\",\"company_address\":\"9 Oil Rd\"}]}}",
                "refuel/shop_intro", "{\"code\":200,\"data\":{\"member_id\":\"88\",\"title\":\"North Station\","
                        + "\"company_address\":\"9 Oil Rd\",\"distance\":\"2.1\",\"arrival_time\":\"8:00-22:00\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void refuelGoldShowsSpendingAndLeadsToAStationFoundBySearch() throws Exception {
        // Saved before the activity is built, because the my_refuel request must carry user_id=7.
        BaseApplication.BasePreferences.saveUid("7");
        MyRefuelGoldActivity gold = Robolectric.buildActivity(MyRefuelGoldActivity.class).setup().get();
        // await blocks for up to 5000 ms until the request arrives; the idle that follows gives
        // the response time to reach the views before they are read.
        assertTrue(server.await("refuel/my_refuel", 5000));
        ServerStandIn.idle(500);
        assertTrue(server.lines("refuel/my_refuel").get(0).contains("user_id=7"));
        TextView usable = gold.findViewById(R.id.ty_my_refuel);
        assertEquals("35.50", usable.getText().toString());
        // The label is the first child of the balance view's parent, so this ties the amount to
        // the label text next to it.
        assertEquals("可使用加油金", ((TextView) ((ViewGroup) usable.getParent()).getChildAt(0)).getText().toString());
        View root = gold.getWindow().getDecorView();
        assertNotNull(LivingCircleJobTest.find(root, "-20"));
        assertNotNull(LivingCircleJobTest.find(root, "付款商家:North Station"));
        assertEquals(View.GONE, gold.findViewById(R.id.order_number).getVisibility());

        gold.findViewById(R.id.tv_refuel).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the application shadow and the next activity is built by hand from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GasStationListActivity.class.getName(), intent.getComponent().getClassName());

        // The location is saved before the list is built, so its station requests can carry
        // lat=45.75.
        BaseApplication.BasePreferences.saveLatitude("45.75");
        BaseApplication.BasePreferences.saveLongitude("126.63");
        GasStationListActivity list = Robolectric.buildActivity(GasStationListActivity.class, intent).setup().get();
        assertTrue(server.await("refuel/refuel_shop", 5000));
        ((EditText) list.findViewById(R.id.et_search)).setText("North");
        // Only text is set in the search box, with no submit click, and that alone is expected to
        // send the second refuel_shop request.
        ServerStandIn.idle(500);
        // Index 0 is the list's first load, awaited above; index 1 is the request made after
        // typing.
        String search = server.lines("refuel/refuel_shop").get(1);
        assertTrue(search, search.contains("title=North") && search.contains("page=1") && search.contains("lat=45.75"));
        View row = LivingCircleJobTest.find(list.getWindow().getDecorView(), "North Station");
        // The text view found is nested inside the item layout, so the walk climbs to the row root
        // directly under the RecyclerView, which is the view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GasStationDetailActivity.class.getName(), next.getComponent().getClassName());
        // shopId comes from the station's member_id, which is 88 in the canned station list.
        assertEquals("88", next.getStringExtra("shopId"));
    }

    @Test
    public void aStationWithoutNearbyShopsStillShowsItsDetail() throws Exception {
        // Built without an intent or search text; the canned response holds only North Station.
        GasStationListActivity list = Robolectric.buildActivity(GasStationListActivity.class).setup().get();
        assertTrue(server.await("refuel/refuel_shop", 5000));
        ServerStandIn.idle(500);
        View row = LivingCircleJobTest.find(list.getWindow().getDecorView(), "North Station");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the recorded intent so that the detail screen receives the shopId extra.
        GasStationDetailActivity detail = Robolectric.buildActivity(GasStationDetailActivity.class, next).setup().get();
        assertTrue(server.await("refuel/shop_intro", 5000));
        // The arrival_time from shop_intro, 8:00-22:00, is expected after this prefix; awaitText
        // waits up to 5000 ms for it.
        assertNotNull(ShopViews.awaitText(detail, "营业时间：8:00-22:00", 5000));
    }

    @Test
    public void loadingMoreAfterASearchAsksForTheSearchsSecondPage() throws Exception {
        GasStationListActivity list = Robolectric.buildActivity(GasStationListActivity.class).setup().get();
        assertTrue(server.await("refuel/refuel_shop", 5000));
        ServerStandIn.idle(500);
        // Counted now, so the size check below counts only the requests made in this case.
        int before = server.lines("refuel/refuel_shop").size();
        XRecyclerView stations = list.findViewById(R.id.recyclerView);
        // Reporting an idle scroll state makes the XRecyclerView try to load more, which sends one
        // request for page 2 of the unfiltered list.
        stations.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        ServerStandIn.idle(500);
        ((EditText) list.findViewById(R.id.et_search)).setText("North");
        ServerStandIn.idle(500);
        // This load-more must use the search term and page from the search's own start, so it asks
        // for page=2 of the search rather than page 3 of the earlier list.
        stations.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        ServerStandIn.idle(500);
        List<String> sent = server.lines("refuel/refuel_shop");
        // Three new requests: the first load-more, the search, and this load-more.
        assertEquals(before + 3, sent.size());
        String more = sent.get(sent.size() - 1);
        assertTrue(more, more.contains("title=North") && more.contains("page=2"));
    }
}
