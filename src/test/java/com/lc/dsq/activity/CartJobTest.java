package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 19: the cart totals what is selected, refuses to settle nothing and deletes the selection. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        String cart = new String(Files.readAllBytes(Paths.get("stubs/server/data/shop_cart_api/index.json")), "UTF-8");
        server = ServerStandIn.start(ServerStandIn.data("shop_cart_api/index", cart,
                "shop_cart_api/del", "{\"code\":200,\"message\":\"ok\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCartTotalsTheSelectionAndDeletesIt() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        assertNotNull(ShopViews.awaitText(car, "哈尔滨红肠礼盒 1kg", 5000));
        TextView total = car.findViewById(R.id.car_total);
        TextView settle = car.findViewById(R.id.car_settle_delete);

        settle.performClick();
        ServerStandIn.idle(100);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        car.findViewById(R.id.car_check_all_layout).performClick();
        ServerStandIn.idle(300);
        assertEquals("¥198.90", total.getText().toString());

        car.findViewById(R.id.car_edit).performClick();
        assertEquals("删除", settle.getText().toString());
        car.findViewById(R.id.car_check_all_layout).performClick();
        settle.performClick();
        assertTrue(ShopViews.sent(server, "shop_cart_api/del").contains("id=5001,5002,5003"));
    }
}
