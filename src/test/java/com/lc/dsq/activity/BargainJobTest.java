/*
 * Follows the bargain flow from banner clicks in DsqAdapterUtil to the bargain goods list, the
 * goods page and payment, all fed by one ServerStandIn started for the class. The first test
 * starts from a plain Activity and walks through each started intent, building the next activity
 * from it. The second starts from the user's own bargain list and checks the pay screen that the
 * row's pay button opens.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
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

/** Banner 'bargain_goods' → the bargain goods list → goods details; 'my_bargain' needs a login. */
@RunWith(RobolectricTestRunner.class)
public class BargainJobTest {

    /**
     * Started once before the tests and closed after them; it answers the bargain goods list, the
     * user's bargain list and the goods detail.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "bargain_thirty/bargain_goods", "{\"code\":200,\"message\":\"\",\"data\":{\"data\":[{\"id\":\"501\","
                        + "\"title\":\"电饭煲\",\"deduction_money\":\"30\",\"price\":\"299.00\",\"picUrl\":\"b/1.png\"}]}}",
                "bargain/bargain_list", "{\"code\":200,\"data\":{\"data\":[{\"shop_order_number\":\"SB1\",\"price\":\"19.90\","
                        + "\"integral\":50,\"coupon_price\":\"0\",\"shop\":{\"title\":\"砍价小店\"},\"memberOrderAttached\":[{\"goods_id\":\"77\"}]}]}}",
                "shop_goods_api/detail", "{\"code\":200,\"data\":{\"id\":\"501\",\"title\":\"电饭煲\",\"price\":\"99.00\","
                        + "\"market_price\":\"299.00\",\"freight\":\"0\",\"member_id\":\"3\",\"inventory\":\"5\",\"sale_number\":\"1\","
                        + "\"which_currency_max\":\"0\",\"is_subsidy\":\"0\",\"send_subsidy\":\"0\",\"first_ratio\":\"0\",\"second_ratio\":\"0\","
                        + "\"bargain_info\":{\"deduction_money\":\"30\",\"tail_money_time\":\"3天内\",\"tail_money_mode\":\"线上\"},"
                        + "\"shop\":{\"member_id\":\"3\",\"title\":\"Shop\"}}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void bargainGoodsLeadToTheirDetails() throws Exception {
        // A bare Activity is enough to host the banner clicks, because only the intents it starts
        // are checked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "bargain_goods", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BargainGoodsActivity.class.getName(), intent.getComponent().getClassName());
        BargainGoodsActivity list = Robolectric.buildActivity(BargainGoodsActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // Polls up to five seconds for the goods title before the rest of the row is checked.
        long end = System.currentTimeMillis() + 5000;
        while (!MessageJobTest.shows(root, "电饭煲") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        // The expected line carries the deduction_money of 30 from the list reply.
        assertTrue(MessageJobTest.shows(root, "付定金可抵扣30元"));
        list.findViewById(R.id.tv_kan).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(NormalGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id extra is the list reply's id, 501, which the goods page then uses for its detail
        // request.
        assertEquals("501", details.getStringExtra("id"));
        // The goods page shows the deposit block, whose texts the page looks up inside ll_bargain.
        NormalGoodDetailsActivity page = ShopViews.goodsPage(server, details, "");
        // 299.00 is the detail reply's market_price, not its price of 99.00.
        assertNotNull(ShopViews.awaitText(page, "惠民价：¥299.00", 5000));

        // 'my bargains' asks for the login first, then opens.
        DsqAdapterUtil.onClickBanner(home, "my_bargain", "");
        // No uid is saved yet at this point, so the first click must lead to the login screen.
        // Saving the uid afterwards turns the same click into the bargain list.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        BaseApplication.BasePreferences.saveUid("7");
        DsqAdapterUtil.onClickBanner(home, "my_bargain", "");
        assertEquals(NewMyBargainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBargainIsPaidWithThePointsItUses() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        MyBargainingActivity mine = Robolectric.buildActivity(MyBargainingActivity.class).setup().get();
        // The row is found by its shop title, and that row's own pay button is clicked.
        ShopViews.row(ShopViews.awaitText(mine, "砍价小店", 5000)).findViewById(R.id.tv_pay).performClick();
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The reply's integer integral of 50 is shown as 50.0, and the button carries the order's
        // price of 19.90.
        assertEquals("消费积分：50.0", ((TextView) pay.findViewById(R.id.integral)).getText().toString());
        assertEquals("确认支付（¥19.90）", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
    }
}
