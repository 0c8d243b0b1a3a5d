/*
 * Exercises the order refund, return shipment and evaluation screens with Robolectric against one
 * ServerStandIn, with user 7 logged in before each case. The server serves fixed JSON for orders,
 * refunds, goods evaluation, vouchers and shop evaluation. Each case builds an activity, waits for
 * server data to appear as text, then clicks and types, and reads the next started activity from
 * Robolectric's record instead of launching it. Where a request is multipart, a case first finds a
 * field name in the server log and then reads the field values from the post object the activity
 * holds, through reflection. The courier case confirms that invalid input never reaches the
 * server.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.MemberOrderOrderRefundPost;
import com.lc.dsq.conn.ShopEvaluateAddPost;
import com.lc.dsq.conn.ShopGoodsEvaluateGoodsEvaluatePost;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * A paid order's refund takes the server's amount, the chosen account and the typed note; a
 * return needs its courier, and its shipment can be followed; an order's goods are listed for evaluation; a
 * voucher code's shop is reviewed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RefundEvaluateJobTest {

    /**
     * Started once for the class and shared by every case, so its log keeps requests from earlier
     * cases.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The one order costs 19.80, which matches the refund amount returned. order_refund_view
        // describes a refund of S1 carrying courier sf and tracking T1, which the details case
        // follows. The voucher row's shop_id 12 is what the review case expects to be sent.
        server = ServerStandIn.start(ServerStandIn.data(
                "member_order/my_order", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                        + "{\"id\":\"1\",\"order_number\":\"N1\",\"shop_order_number\":\"S1\",\"price\":\"19.80\",\"status\":\"1\","
                        + "\"shop\":{\"title\":\"Tea shop\"},\"memberOrderAttached\":[{\"goods_id\":\"9\",\"title\":\"Green tea\","
                        + "\"number\":2,\"price\":\"9.90\"}]}]}}",
                "member_order/get_refund_amount", "{\"code\":200,\"data\":\"19.80\"}",
                "member_order/order_refund", "{\"code\":200,\"message\":\"ok\"}",
                "member_order/order_refund_view", "{\"code\":200,\"data\":{\"id\":\"8\",\"order_number\":\"S1\",\"type\":\"2\","
                        + "\"amount\":\"19.80\",\"order_status\":\"9\",\"refund_time\":\"2025-01-02\",\"number\":2,\"tracking\":\"sf\",\"tracking_number\":\"T1\"}}",
                "shop_goods_evaluate/evaluate_goods_list", "{\"code\":200,\"data\":[{\"id\":\"1\",\"goods_id\":\"9\","
                        + "\"title\":\"Green tea\",\"number\":\"2\",\"price\":\"9.90\",\"status\":0}]}",
                "member_order/virtual_list", "{\"code\":200,\"total_page\":1,\"list\":[{\"id\":\"3\",\"goods_title\":\"Noodle set\","
                        + "\"code\":\"C1\",\"price\":\"88\",\"shop_id\":\"12\"}]}",
                "shop_evaluate/info", "{\"code\":200,\"shop_info\":{\"member_id\":\"12\",\"title\":\"Noodle house\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() {
        // Saved before each case, so every screen built sees user 7.
        BaseApplication.BasePreferences.saveUid("7");
    }

    @Test
    public void aPaidOrdersRefundTakesTheServersAmountAndIsSentToTheChosenBankCard() throws Exception {
        // Opened on the "all" tab, where the one canned order from Tea shop is expected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.TABLE_TYPE, "all");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertNotNull(ShopViews.awaitText(orders, "Tea shop", 5000));
        // The refund button is found by its text on the order row; the activity it starts is read
        // from the started-activity record.
        ShopViews.awaitText(orders, "退款", 1000).performClick();
        Intent open = ShopViews.next(1000);
        assertEquals(RefundInfoActivity.class.getName(), open.getComponent().getClassName());

        RefundInfoActivity refund = Robolectric.buildActivity(RefundInfoActivity.class, open).setup().get();
        // The refund screen asks for the amount with the order's id 1 as soon as it is set up.
        assertTrue(ShopViews.sent(server, "member_order/get_refund_amount").contains("id=1"));
        EditText amount = refund.findViewById(R.id.chang_refund_apply_amountc);
        assertNotNull(ShopViews.awaitText(refund, "19.80", 3000));
        // The amount shown, 19.80, comes from the server, and the field cannot take focus, so the
        // user cannot edit it.
        assertFalse(amount.isFocusable());
        // The reason is picked from the list (the code never reads a typed one), so no box asks to type it.
        assertFalse(refund.findViewById(R.id.chang_refund_apply_cause).isShown());
        // The reason row opens a PopupWindow, found as the latest one Robolectric recorded, and
        // the reason is clicked by its text inside that window's content.
        refund.findViewById(R.id.ll_reason).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShopViews.text(reasons.getContentView(), "拍错了/多拍了").performClick();
        // choose_type opens a dialog; its yhk button picks the account type, and the type label
        // then reads 银行卡.
        refund.findViewById(R.id.choose_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yhk).performClick();
        assertEquals("银行卡", ((TextView) refund.findViewById(R.id.type)).getText().toString());
        ((EditText) refund.findViewById(R.id.account)).setText("6222");
        ((EditText) refund.findViewById(R.id.chang_refund_apply_explain)).setText("包装破损");
        // Submitting sends the multipart order_refund request.
        refund.findViewById(R.id.chang_refund_apply_submit).performClick();
        // The form is multipart, whose values the server stand-in does not print: the request holds them.
        assertTrue(ShopViews.sent(server, "member_order/order_refund ").contains("refund_type"));
        // Read from the activity's private field by reflection; this object's fields hold the
        // values the multipart body carried.
        MemberOrderOrderRefundPost sent = ReflectionHelpers.getField(refund, "memberOrderOrderRefundPost");
        assertEquals("银行卡", sent.refund_type);
        assertEquals("6222", sent.refund_account);
        assertEquals("包装破损", sent.explain);
        // The toast and the finish come only after the response is handled, hence the wait before
        // checking them.
        ServerStandIn.idle(300);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
    }

    @Test
    public void theReturnsShipmentIsFollowedFromTheRefundDetails() throws Exception {
        // The order_number extra S1 chooses which refund view is loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangRefundDetailsActivity.class).putExtra("order_number", "S1");
        ChangRefundDetailsActivity details = Robolectric.buildActivity(ChangRefundDetailsActivity.class, intent).setup().get();
        // The canned refund view, with order_status 9, is expected to show this status text.
        assertNotNull(ShopViews.awaitText(details, "退货中", 5000));
        // The title's right-hand button opens tracking, passing tracking_number as express_number
        // and tracking as express_value.
        details.findViewById(R.id.title_right_name).performClick();
        Intent logistics = ShopViews.next(500);
        assertEquals(LogisticsInfoActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("T1", logistics.getStringExtra("express_number"));
        assertEquals("sf", logistics.getStringExtra("express_value"));
    }

    @Test
    public void theGoodsOfAnOrderOpenTheirEvaluation() throws Exception {
        // The screen reads its order from an OrderShopItem extra, and only shop_order_number is
        // set on it.
        MyOrderAdapter.OrderShopItem order = new MyOrderAdapter.OrderShopItem();
        order.shop_order_number = "S1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluateActivity.class).putExtra("ShopItem", order);
        GoodsEvaluateActivity evaluate = Robolectric.buildActivity(GoodsEvaluateActivity.class, intent).setup().get();
        assertTrue(ShopViews.sent(server, "shop_goods_evaluate/evaluate_goods_list").length() > 0);
        assertNotNull(ShopViews.awaitText(evaluate, "Green tea", 3000));
        // The price 9.90 from the goods list is shown with a yuan sign in front.
        assertNotNull(ShopViews.text(evaluate, "¥9.90"));
        ShopViews.text(evaluate, "评价").performClick();
        assertEquals(GoodEvaluateActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }

    @Test
    public void aVoucherCodesShopIsReviewedWithItsShopId() throws Exception {
        // Built without extras; the voucher tab's list comes from virtual_list.
        NewCouponActivity coupons = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        ShopViews.text(coupons, "抵用券").performClick();
        // The voucher row's review button starts AddEvaluationActivity for that voucher's shop.
        ShopViews.awaitText(coupons, "去评价", 5000).performClick();
        Intent open = ShopViews.next(1000);
        assertEquals(AddEvaluationActivity.class.getName(), open.getComponent().getClassName());

        AddEvaluationActivity review = Robolectric.buildActivity(AddEvaluationActivity.class, open).setup().get();
        // Waits until shop_info has filled in the shop title before tapping a star and typing.
        assertNotNull(ShopViews.awaitText(review, "Noodle house", 5000));
        ((ViewGroup) review.findViewById(R.id.tv_store_start)).getChildAt(3).performClick();
        ((EditText) review.findViewById(R.id.edit_text)).setText("面很筋道");
        ShopViews.text(review, "提交").performClick();
        assertTrue(ShopViews.sent(server, "shop_evaluate/add").contains("shop_id"));
        ShopEvaluateAddPost sent = ReflectionHelpers.getField(review, "shopEvaluateAddPost");
        // 12 is the shop_id of both the voucher row and the shop_info reply.
        assertEquals("12", sent.shop_id);
        // Child index 3 of the star row was tapped, and stars count from one, so the grade is 4.
        assertEquals("4", sent.grade);
    }

    @Test
    public void aReturnWithoutACourierIsRefused() throws Exception {
        // Only an id extra is given; the return form is filled in by hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("id", "5");
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        ServerStandIn.idle(100);
        ((EditText) refund.findViewById(R.id.refund_express_number)).setText("SF123");
        assertTrue(ShopViews.tap(ShopViews.text(refund, "提交")));
        ServerStandIn.idle(200);
        // A tracking number alone is not enough: the missing courier is reported by toast, and
        // order_refund_number is never requested.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member_order/order_refund_number"));
        // The courier row, which still shows its prompt text, opens ExpressListActivity to choose
        // a courier.
        assertTrue(ShopViews.tap(ShopViews.text(refund, "请选择物流公司")));
        assertEquals(ExpressListActivity.class.getName(), ShopViews.next(1000).getComponent().getClassName());
    }

    @Test
    public void aGoodsReviewLeftAtTheFiveStarsShownIsSentWithThem() throws Exception {
        MyOrderAdapter.OrderShopItem order = new MyOrderAdapter.OrderShopItem();
        order.shop_order_number = "S1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluateActivity.class).putExtra("ShopItem", order);
        GoodsEvaluateActivity goods = Robolectric.buildActivity(GoodsEvaluateActivity.class, intent).setup().get();
        // The review screen is built below from the intent this click starts.
        ShopViews.awaitText(goods, "评价", 3000).performClick();
        GoodEvaluateActivity review = Robolectric.buildActivity(GoodEvaluateActivity.class, ShopViews.next(1000)).setup().get();
        ((EditText) review.findViewById(R.id.good_evaluate_content)).setText("Fresh and fragrant");
        review.findViewById(R.id.good_evaluate_evaluate).performClick();
        // Only the field name grade is looked for in the log; its value, 5, is read from the post
        // object below and matches the five stars shown when no star is tapped.
        assertTrue(ShopViews.sent(server, "shop_goods_evaluate/goods_evaluate").contains(" grade,"));
        assertEquals("5", ((ShopGoodsEvaluateGoodsEvaluatePost) ReflectionHelpers.getField(review, "shopGoodsEvaluateGoodsEvaluatePost")).grade);
    }
}
