package com.lc.dsq.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22: my orders list every order, then those of the chosen state. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data("member_order/my_order", "{\"code\":200,\"data\":{\"total\":1,"
                + "\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"1\",\"order_number\":\"N1\",\"shop_order_number\":\"S1\","
                + "\"price\":\"19.80\",\"status\":\"1\",\"shop\":{\"title\":\"Tea shop\"},\"memberOrderAttached\":["
                + "{\"goods_id\":\"9\",\"title\":\"Green tea\",\"number\":2,\"price\":\"9.90\"}]}]}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOrdersOfEachStateAreAskedFor() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(orders, "Tea shop", 5000));
        ((RecyclerView) orders.findViewById(R.id.my_order_recycler_view)).scrollToPosition(3);
        assertNotNull(ShopViews.awaitText(orders, "Green tea", 1000));
        assertTrue(server.lines("member_order/my_order").get(0).contains("status=all"));
        orders.findViewById(R.id.my_order_payment).performClick();
        ServerStandIn.idle(500);
        assertTrue(ShopViews.sent(server, "member_order/my_order").contains("status=0"));
    }
}
