package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the shopping-mall list opens a mall, whose page loads that mall. */
@RunWith(RobolectricTestRunner.class)
public class FindShopsJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data("mall/index",
                "{\"code\":200,\"data\":[{\"id\":\"5\",\"mallname\":\"Central Mall\",\"title\":\"Five floors\",\"logo\":\"m.png\"}],"
                        + "\"news\":[{\"id\":\"1\",\"title\":\"Opening sale\"}]}"));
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
        row.findViewById(R.id.riv_gotoshap_bg).performClick();
        Intent intent = ShopViews.next(1000);
        assertEquals(MallDetailsActivity.class.getName(), intent.getComponent().getClassName());

        MallDetailsActivity mall = Robolectric.buildActivity(MallDetailsActivity.class, intent).setup().get();
        assertNotNull(ShopViews.text(mall, "Central Mall"));
        assertTrue(ShopViews.sent(server, "mall/mall_detail").contains("id=5"));
    }
}
