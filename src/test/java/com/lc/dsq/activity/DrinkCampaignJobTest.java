/*
 * Checks two campaign flows. The first is the cola page reached from the kele_index banner, whose
 * card leads to membership and whose 更多 leads to a shop list with distances. The second is the
 * Snow-Bear menu, which leads to the enjoy records and the win results. Replies arrive
 * asynchronously, so each screen is polled for its text in 100 ms idle steps until a 5-second
 * deadline. The cola test also waits for the second shop_list request so that its reply lands
 * there and not in the next test.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ice-cola campaign page (banner 'kele_index') with its shops' distances under 更多, and the Snow-Bear menu with its enjoy records. */
@RunWith(RobolectricTestRunner.class)
public class DrinkCampaignJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // diamond_card carries skip_type member_card, which the iv_2 click depends on. description
        // is HTML whose text must appear in tv_explain.
        server = ServerStandIn.start(ServerStandIn.data(
                "Kele/index", "{\"code\":200,\"message\":\"\",\"data\":{\"date\":\"6月1日-8月31日\","
                        + "\"description\":\"<p>新会员免费喝可乐</p>\",\"black_card\":[{\"picUrl\":\"k/1.png\"}],"
                        + "\"diamond_card\":[{\"picUrl\":\"k/2.png\",\"skip_type\":\"member_card\",\"linkUrl\":\"\"}],"
                        + "\"invite\":[{\"picUrl\":\"k/3.png\"}],\"shop\":[{\"title\":\"可乐小站\",\"logo\":\"k/s.png\","
                        + "\"member_id\":9,\"recommend_goods\":[{\"picUrl\":\"k/g.png\"}]}]}}",
                "kele/shop_list", "{\"code\":200,\"message\":\"\",\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,"
                        + "\"data\":[{\"title\":\"可乐小站\",\"description\":\"中央大街\",\"lat\":45.80,\"lng\":126.63,\"member_id\":\"9\"}]}}",
                "xuexiong_prom_info/enjoy_num", "{\"code\":200,\"message\":\"\",\"data\":[{\"shop_name\":\"雪熊酒馆\","
                        + "\"exchange_quantity\":\"2\",\"shop_id\":\"4\"}]}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void colaPageShowsTheCampaignAndItsCardLeadsToMembership() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // onClickBanner is given a plain Activity, and the intent it starts is read from that
        // activity's shadow.
        DsqAdapterUtil.onClickBanner(home, "kele_index", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewColaActivity.class.getName(), intent.getComponent().getClassName());
        NewColaActivity cola = Robolectric.buildActivity(NewColaActivity.class, intent).setup().get();
        TextView time = cola.findViewById(R.id.tv_time);
        long end = System.currentTimeMillis() + 5000;
        // tv_time is only filled with 活动时间 plus the date once the index reply has arrived.
        while (!time.getText().toString().startsWith("活动时间") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals("活动时间:6月1日-8月31日", time.getText().toString());
        assertTrue(((TextView) cola.findViewById(R.id.tv_explain)).getText().toString().contains("新会员免费喝可乐"));

        cola.findViewById(R.id.iv_2).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(cola).getNextStartedActivity().getComponent().getClassName());
        // The location is saved before 更多 is clicked. The shown distance 距您9.6km depends on it
        // (45.75, 126.53) and on the shop's 45.80, 126.63.
        BaseApplication.BasePreferences.saveLatitude("45.75");
        BaseApplication.BasePreferences.saveLongitude("126.53");
        cola.findViewById(R.id.tv_more).performClick();
        intent = shadowOf(cola).getNextStartedActivity();
        assertEquals(CokeMoreActivity.class.getName(), intent.getComponent().getClassName());
        CokeMoreActivity more = Robolectric.buildActivity(CokeMoreActivity.class, intent).setup().get();
        end = System.currentTimeMillis() + 5000;
        while (!MessageJobTest.shows(more.getWindow().getDecorView(), "距您9.6km") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(MessageJobTest.shows(more.getWindow().getDecorView(), "可乐小站"));
        assertTrue(MessageJobTest.shows(more.getWindow().getDecorView(), "距您9.6km"));
        // the page asks twice as it opens: the second reply is bound here, not in the next test
        while (server.lines("kele/shop_list").size() < 2 && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        // The extra idle lets the second shop_list reply be bound before the test ends.
        ServerStandIn.idle(300);
    }

    @Test
    public void snowBearMenuOpensTheEnjoyRecords() throws Exception {
        // A saved uid makes the menu and the records screen act for logged-in user 7.
        BaseApplication.BasePreferences.saveUid("7");
        SnowMaleActivty menu = Robolectric.buildActivity(SnowMaleActivty.class).setup().get();
        menu.findViewById(R.id.changxiangjilu).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(EnjoyRecordActivity.class.getName(), intent.getComponent().getClassName());
        EnjoyRecordActivity records = Robolectric.buildActivity(EnjoyRecordActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (!MessageJobTest.shows(records.getWindow().getDecorView(), "雪熊酒馆") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(MessageJobTest.shows(records.getWindow().getDecorView(), "雪熊酒馆"));
        // The menu still responds after the records screen opened, and zhongjiangjieguo opens
        // WinResultActivity.
        menu.findViewById(R.id.zhongjiangjieguo).performClick();
        assertEquals(WinResultActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
