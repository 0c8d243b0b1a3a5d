package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.adapter.MyOrderAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23 and 24: a refund takes the server's amount; a return needs its courier; an order's goods are listed for evaluation. */
@RunWith(RobolectricTestRunner.class)
public class RefundEvaluateJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member_order/get_refund_amount", "{\"code\":200,\"data\":\"19.80\"}",
                "shop_goods_evaluate/evaluate_goods_list", "{\"code\":200,\"data\":[{\"id\":\"1\",\"goods_id\":\"9\","
                        + "\"title\":\"Green tea\",\"number\":\"2\",\"price\":\"9.90\",\"status\":0}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() {
        BaseApplication.BasePreferences.saveUid("7");
    }

    @Test
    public void theRefundAmountIsTheServersAndCannotBeEdited() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundInfoActivity.class)
                .putExtra("id", "5").putExtra("shop_order_number", "S1").putExtra("type", "0").putExtra("way", "微信")
                .putExtra("price", 19.8f);
        RefundInfoActivity refund = Robolectric.buildActivity(RefundInfoActivity.class, intent).setup().get();
        assertTrue(ShopViews.sent(server, "member_order/get_refund_amount").contains("id=5"));
        EditText amount = refund.findViewById(R.id.chang_refund_apply_amountc);
        assertNotNull(ShopViews.awaitText(refund, "19.80", 3000));
        assertFalse(amount.isFocusable());
    }

    @Test
    public void theGoodsOfAnOrderOpenTheirEvaluation() throws Exception {
        MyOrderAdapter.OrderShopItem order = new MyOrderAdapter.OrderShopItem();
        order.shop_order_number = "S1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluateActivity.class).putExtra("ShopItem", order);
        GoodsEvaluateActivity evaluate = Robolectric.buildActivity(GoodsEvaluateActivity.class, intent).setup().get();
        assertTrue(ShopViews.sent(server, "shop_goods_evaluate/evaluate_goods_list").length() > 0);
        assertNotNull(ShopViews.awaitText(evaluate, "Green tea", 3000));
        assertNotNull(ShopViews.text(evaluate, "¥9.90"));
        ShopViews.text(evaluate, "评价").performClick();
        assertEquals(GoodEvaluateActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }

    @Test
    public void aReturnWithoutACourierIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("id", "5");
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        ServerStandIn.idle(100);
        ((EditText) refund.findViewById(R.id.refund_express_number)).setText("SF123");
        assertTrue(ShopViews.tap(ShopViews.text(refund, "提交")));
        ServerStandIn.idle(200);
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member_order/order_refund_number"));
        assertTrue(ShopViews.tap(ShopViews.text(refund, "请选择物流公司")));
        assertEquals(ExpressListActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }
}
