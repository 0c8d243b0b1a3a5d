package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Buy a super-membership card (banner 'member_card' → MemberActivity → ConfirmOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {

    /**
     * Started once in startServer and closed in stopServer, so every test in the class talks to
     * the same server and its recorded requests.
     */
    private static ServerStandIn server;
    /**
     * Folder returned by ServerStandIn.data that holds the reply files, named after the endpoint
     * plus .json; tests rewrite these files to change the replies of later screens.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        // Two cards: the first at 199.00 with integral_goods 0, the second at 399.00 with
        // integral_goods 1, both with member_id 12 and their own goods ids; the assertions of the
        // first test check these figures.
        data = ServerStandIn.data("member_level/get_member_level_ad", "{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"title\":\"钻石卡\",\"picUrl\":\"m/1.png\",\"goods\":{\"price\":\"199.00\",\"integral_goods\":\"0\","
                + "\"member_id\":\"12\",\"goods_id\":\"301\",\"id\":\"301\",\"freight\":\"0\",\"integral_max\":\"0\"}},"
                + "{\"title\":\"黑卡\",\"picUrl\":\"m/2.png\",\"goods\":{\"price\":\"399.00\",\"integral_goods\":\"1\","
                + "\"member_id\":\"12\",\"goods_id\":\"302\",\"id\":\"302\",\"freight\":\"0\",\"integral_max\":\"0\"}}]}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Writes the member-level reply that decides which card may be bought: a level name equal to a
     * card's title makes that card refused with a toast. The name is pasted into the JSON
     * unescaped, so it must hold no quote or backslash.
     */
    private static void level(String name) throws Exception {
        Files.write(Paths.get(data, "member_level/get_member_level.json"),
                ("{\"code\":200,\"message\":\"\",\"data\":{\"level\":{\"name\":\"" + name + "\"}}}")
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A bare Activity stands in as the home screen for the banner click; the intent it fires is
     * read off the application shadow and used to build MemberActivity. The waits give the card
     * request up to 5 s and then 600 ms of idling so the reply reaches the views; the await result
     * is ignored, so a slow reply only shows up in later assertions.
     */
    private MemberActivity openFromBanner() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DsqAdapterUtil.onClickBanner(home, "member_card", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The member_card banner key must route to MemberActivity; the later getComponent calls
        // rely on this intent being explicit.
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        server.await("member_level/get_member_level_ad", 5000);
        ServerStandIn.idle(600);
        return member;
    }

    @Test
    public void pickedCardIsOrderedThroughTheConfirmOrderScreen() throws Exception {
        // A level that matches neither card title, so both cards may be bought.
        level("普通会员");
        // A saved uid counts as logged in; without it the order button goes to LoginActivity, as
        // the second test shows.
        BaseApplication.BasePreferences.saveUid("7");
        MemberActivity member = openFromBanner();
        member.findViewById(R.id.rl_2).performClick();
        // Picking rl_2 puts the second card's price, 399.00, into the total.
        assertEquals("合计：¥399.00", ((TextView) member.findViewById(R.id.tv_all)).getText().toString());
        member.findViewById(R.id.tv_now).performClick();

        Intent order = shadowOf(member).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // from_type, integral_goods and shop_id come from the picked card: integral_goods 1 from
        // the second card and shop_id "12" from its member_id.
        assertEquals(ConfirmOrderActivity.MEMBERCARD, order.getIntExtra("from_type", -1));
        assertEquals(1, order.getIntExtra("integral_goods", 0));
        assertEquals("12", order.getStringExtra("shop_id"));
        // The order list holds mixed items. Every OrderGoodItem must be card 302 at 399, and found
        // requires at least one to exist.
        ShopGoodsComboListGet.Info info = (ShopGoodsComboListGet.Info) order.getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        boolean found = false;
        for (Object item : info.list) {
            if (item instanceof OrderGoodItem) {
                assertEquals("302", ((OrderGoodItem) item).goods_id);
                assertEquals(399f, ((OrderGoodItem) item).price, 0.001f);
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void memberLevelAndLoginGateWhichCardMayBeBought() throws Exception {
        // Nobody logged in: the order button asks for the login first.
        level("普通会员");
        MemberActivity member = openFromBanner();
        member.findViewById(R.id.rl_1).performClick();
        member.findViewById(R.id.tv_now).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.BasePreferences.saveUid("7");
        // No card picked yet.
        member = openFromBanner();
        member.findViewById(R.id.tv_now).performClick();
        // Idling lets the toast be posted before it is read.
        ServerStandIn.idle(100);
        assertEquals("请选择一种会员卡", ShadowToast.getTextOfLatestToast());
        // Null means the refused tap started no screen.
        assertNull(shadowOf(member).getNextStartedActivity());

        // A diamond member may still buy the second card but not the first.
        level("钻石卡");
        // Under the diamond level, card rl_1 is refused while rl_2 still opens the order screen.
        member = openFromBanner();
        member.findViewById(R.id.rl_1).performClick();
        member.findViewById(R.id.tv_now).performClick();
        ServerStandIn.idle(100);
        assertEquals("您已是钻石卡会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());
        member.findViewById(R.id.rl_2).performClick();
        member.findViewById(R.id.tv_now).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());

        // A black-card member buys nothing.
        level("黑卡");
        member = openFromBanner();
        member.findViewById(R.id.rl_2).performClick();
        member.findViewById(R.id.tv_now).performClick();
        ServerStandIn.idle(100);
        assertEquals("您已是黑卡会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    @Test
    public void aCardTappedWhileTheCardsHaveNotLoadedIsIgnored() throws Exception {
        // The card reply is swapped for a code 400 error, so the cards never load and tapping a
        // tile must leave the total empty. The original bytes are written back in finally, because
        // the other tests share this folder and expect the cards.
        java.nio.file.Path cards = Paths.get(data, "member_level/get_member_level_ad.json");
        byte[] good = Files.readAllBytes(cards);
        Files.write(cards, "{\"code\":400,\"message\":\"稍后再试\"}".getBytes(StandardCharsets.UTF_8));
        try {
            MemberActivity member = openFromBanner();
            member.findViewById(R.id.rl_2).performClick();
            assertEquals("", ((TextView) member.findViewById(R.id.tv_all)).getText().toString());
        } finally {
            Files.write(cards, good);
        }
    }
}
