/*
 * Drives the tourism screens under Robolectric against one ServerStandIn that the whole class
 * shares. The server starts once with canned replies keyed by endpoint and closes after the last
 * test. Before each test the recorded requests are cleared and uid 7 is saved, so each request
 * check sees only that test's traffic and expects user_id=7. The booking test goes through home,
 * detail, the date popup, order confirmation and payment in order, and builds each screen from the
 * intent the step before it started. The reservation test and the district test each stand alone.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Browsing the tourism circle, booking a tour on a chosen day through to payment, and a reservation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TourismJobTest {

    /**
     * Departure day in seconds, the unit the calendar's stamp field uses. The reply also lists DAY
     * - 86400, one day earlier, with ok 0, so that day cannot be booked. The test multiplies DAY
     * by 1000 to get milliseconds before it formats the expected date.
     */
    private static final long DAY = 1903996800L;
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The replies cover each endpoint the booking path reaches: the detail page's goods, shop
        // and calendar, then buyNow, then the goods, balance and address that the confirm screen
        // loads. The reservation and district index replies serve the other two tests.
        server = ServerStandIn.start(ServerStandIn.data(
                "tour/goods_detail", "{\"code\":200,\"data\":{\"id\":\"5\",\"goods_id\":\"42\",\"title\":\"Lake Tour\",\"price\":\"128\","
                        + "\"market_price\":\"199\",\"is_subsidy\":0,\"send_subsidy\":5,\"picArr\":[\"tour/lake.jpg\"]},"
                        + "\"shop_detail\":{\"title\":\"Sun Travel\",\"member_id\":\"42\",\"phone\":\"123\"},"
                        + "\"calendar\":[{\"month\":\"5\",\"list\":[{\"stamp\":" + (DAY - 86400) + ",\"ok\":0,\"week\":3},"
                        + "{\"stamp\":" + DAY + ",\"ok\":1,\"week\":4}]}]}",
                "shop_cart_api/buyNow", "{\"code\":200,\"message\":\"\"}",
                "shop_goods_api/detail", "{\"code\":200,\"data\":{\"id\":\"G5\",\"member_id\":\"42\",\"title\":\"Lake Tour\","
                        + "\"price\":\"128\",\"freight\":\"0\",\"tourism\":5}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}",
                "member_address/obtain", "{\"code\":200,\"data\":{\"id\":\"3\",\"name\":\"Li\"}}",
                "shop_goods/tourism_reservation", "{\"code\":200,\"message\":\"预定成功\"}",
                "tourism/index", "{\"code\":200,\"district\":[{\"id\":\"230103\",\"name\":\"南岗区\"}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void logIn() {
        // Clearing first means ShopViews.sent and server.saw find only requests made by the
        // current test, not by an earlier one.
        server.requests.clear();
        // Each request check here expects user_id=7, and the reservation also expects member_id=7.
        // Both come from this saved uid.
        BaseApplication.BasePreferences.saveUid("7");
    }

    @Test
    public void aTourIsFoundAndBookedOnABookableDayThroughToPayment() throws Exception {
        TourismCircleHomeActivity home = Robolectric.buildActivity(TourismCircleHomeActivity.class).setup().get();
        // Waits up to 5000 ms until the home screen has asked for tour/index before its views are
        // touched.
        assertTrue(server.await("tour/index", 5000));
        // With no city saved yet the city title still has a size and opens the city list.
        View city = home.findViewById(R.id.tv_location);
        // A zero width would mean the title had collapsed with no city name set, leaving nothing
        // to tap.
        assertTrue(city.getWidth() > 0);
        city.performClick();
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Tapping search while the box is still empty gives the toast asking for something to
        // search for.
        home.findViewById(R.id.iv_search).performClick();
        ServerStandIn.idle(200);
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.et_search)).setText("lake");
        // With text typed, search opens the result list and passes the typed word as the title
        // extra.
        home.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToursimSearchGoodListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("lake", search.getStringExtra("title"));

        // The detail screen is built directly with goods_id G5 rather than from a tapped row, and
        // that id must reach the goods_detail request.
        TourismCircleDetailActivity detail = Robolectric.buildActivity(TourismCircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TourismCircleDetailActivity.class).putExtra("goods_id", "G5")).setup().get();
        assertTrue(ShopViews.sent(server, "tour/goods_detail").contains("goods_id=G5"));
        // 5% of 128 is the subsidy a buyer gains.
        assertNotNull(ShopViews.awaitText(detail, "可获得6.40补贴金", 3000));
        // The price shows the reply's 128 with a yuan sign and no decimals, unlike the popup total
        // further on.
        assertEquals("¥128", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // The tour's pictures show in the banner at a size one can see (not a strip of a few px).
        View pictures = ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        // The 100 dp floor is converted to pixels with the screen density, so the check holds at
        // any density the run uses.
        assertTrue(pictures.getHeight() >= 100 * detail.getResources().getDisplayMetrics().density);
        // 立即预订 shows its word, and a finger on the word books.
        ShopViews.touch(ShopViews.text(detail, "立即预订"));
        // The popup is read from the latest popup window the shadow application recorded, so it
        // must be fetched after the tap that opens it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Booking before a day is chosen is refused with the toast asking to choose a time.
        popup.findViewById(R.id.tv_buy_now).performClick();
        ServerStandIn.idle(200);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        RecyclerView days = popup.findViewById(R.id.recyclerview);
        TextView departure = popup.findViewById(R.id.tv_pop_depart_time);
        // Cell 0 is the day with ok 0, so tapping it leaves the departure time empty.
        day(days, 0).performClick();
        assertEquals("", departure.getText().toString());
        // Cell 1 is DAY with ok 1, and tapping it makes the departure text that date as
        // yyyy-MM-dd. The expected text is formatted here in the run's default time zone.
        day(days, 1).performClick();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(DAY * 1000L));
        assertEquals(date, departure.getText().toString());
        // Raising the count from 1 to 2 doubles the total: 128 × 2 = 256.00, shown with two
        // decimals.
        popup.findViewById(R.id.tv_add).performClick();
        assertEquals("¥256.00", ((TextView) popup.findViewById(R.id.tv_total_price)).getText().toString());

        // This second tap, with a day chosen and the count at 2, is the one that sends buyNow. Its
        // request carries the goods id, buy_num and the uid.
        popup.findViewById(R.id.tv_buy_now).performClick();
        String sent = ShopViews.sent(server, "shop_cart_api/buyNow");
        assertTrue(sent, sent.contains("id=G5") && sent.contains("buy_num=2") && sent.contains("user_id=7"));
        // The started order screen carries the count, the chosen date as tour_time, and shop_id
        // 42, which is the shop's member_id from the detail reply.
        Intent order = ShopViews.next(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("count", 0));
        assertEquals(date, order.getStringExtra("tour_time"));
        assertEquals("42", order.getStringExtra("shop_id"));

        // Built from that intent, the confirm screen loads the goods detail and shows its title
        // before it is submitted.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        assertNotNull(ShopViews.awaitText(confirm, "Lake Tour", 3000));
        // Submitting moves on to the screen for choosing how to pay.
        confirm.findViewById(R.id.confirm_order_submit).performClick();
        Intent pay = ShopViews.next(1000);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
    }

    /** The day cell at the position, once the popup's grid has been laid out as on a screen. */
    private static View day(RecyclerView days, int position) {
        // A RecyclerView creates child views only when it is laid out. So the grid is measured 700
        // px wide and at most 700 px tall, then placed at that size. Without this, getChildAt
        // would find no cell.
        days.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 700, 700);
        return days.getChildAt(position);
    }

    @Test
    public void aReservationNeedsANameAndAPhoneAndIsSentForTheUser() throws Exception {
        // The reservation screen receives tour id 5 and item_id 9 as extras, and both must come
        // back in the request.
        TourismReserveActivity reserve = Robolectric.buildActivity(TourismReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TourismReserveActivity.class).putExtra("id", "5").putExtra("item_id", "9")).setup().get();
        // With both boxes empty, the name is checked first.
        reserve.findViewById(R.id.tv_tourism_reserve).performClick();
        ServerStandIn.idle(200);
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        ((EditText) reserve.findViewById(R.id.et_tourism_nickname)).setText("Li");
        // With only a name typed, the phone is asked for next, and nothing has been sent yet.
        reserve.findViewById(R.id.tv_tourism_reserve).performClick();
        ServerStandIn.idle(200);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("shop_goods/tourism_reservation"));

        ((EditText) reserve.findViewById(R.id.et_tourism_phone)).setText("13800000000");
        reserve.findViewById(R.id.tv_tourism_reserve).performClick();
        // Both user_id and member_id carry the saved uid 7. The name and mobile come from the two
        // boxes.
        String sent = ShopViews.sent(server, "shop_goods/tourism_reservation");
        for (String part : new String[]{"name=Li", "mobile=13800000000", "id=5", "item_id=9", "user_id=7", "member_id=7"}) {
            assertTrue(sent, sent.contains(part));
        }
        // After the success reply, the server's message is toasted and the screen finishes.
        ServerStandIn.idle(300);
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reserve.isFinishing());
    }

    @Test
    public void theTourismPageFiltersByTheChosenDistrictAndShowsIt() throws Exception {
        TourismActivity tourism = Robolectric.buildActivity(TourismActivity.class).setup().get();
        assertTrue(server.await("tourism/index", 5000));
        ServerStandIn.idle(300);
        TextView area = tourism.findViewById(R.id.tv_menu_item2);
        // Before any choice is made, the area menu reads '同城' (same city).
        assertEquals("同城", area.getText().toString());
        // Cleared so that the filtered request found below is the one the district tap caused, not
        // the first load.
        server.requests.clear();
        tourism.findViewById(R.id.rl_menu_item2).performClick();
        ServerStandIn.idle(300);
        View districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tap goes to the row's ll_item, found through the view holding the district name.
        ShopViews.row(ShopViews.text(districts, "南岗区")).findViewById(R.id.ll_item).performClick();
        // The district's id from the reply, not its name, is sent as the filter. Once the reply is
        // handled, the menu shows the chosen name.
        assertTrue(ShopViews.sent(server, "tourism/index").contains("district=230103"));
        ServerStandIn.idle(300);
        assertEquals("南岗区", area.getText().toString());
    }
}
