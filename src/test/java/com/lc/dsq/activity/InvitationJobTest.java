/*
 * Drives the invitation campaign pages under Robolectric against one ServerStandIn that replays
 * canned JSON set up once for the whole class. The first test follows the 'ipx' banner to
 * InvitationActivity and waits for the index reply to fill in its figures and reviews. It then
 * checks that the QR button asks for a login first, and opens the invited-friends list to check
 * both its request and its rows. The second test starts on the rainbow-card invitation page, opens
 * the ranking and logs in from there. It expects the ranking to be requested again with the user
 * id taken from the login reply.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.dialog.QrCodeDialog;
import com.lc.dsq.utils.DsqAdapterUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.IntStream;

/** Banner 'ipx' → InvitationActivity → the list of invited friends; the QR needs a login. */
@RunWith(RobolectricTestRunner.class)
public class InvitationJobTest {

    /**
     * Shared by both tests, so its recorded requests build up across a test's steps unless they
     * are cleared.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each path maps to the body served for it. invite_index carries count 12 and integral 360
        // shown on the page, invite_evaluate a review of grade 4, and member/login the user_id 42
        // that the ranking test looks for after logging in.
        server = ServerStandIn.start(ServerStandIn.data(
                "activity/invite_index", "{\"code\":200,\"message\":\"\",\"data\":{\"count\":\"12\",\"integral\":\"360\","
                        + "\"des\":\"邀请一人得30积分\",\"date\":\"05.01-06.30\",\"banner\":[{\"picUrl\":\"i/b.png\"}],"
                        + "\"two\":[{\"picUrl\":\"i/1.png\"},{\"picUrl\":\"i/2.png\"}],\"prize\":[{\"picUrl\":\"i/p.png\"}]}}",
                "activity/invite_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"number\":\"1\",\"integral\":\"30\","
                        + "\"create_time\":1525104000,\"username\":\"小李\"}]}",
                "invite_evaluate/index", "{\"code\":200,\"data\":[{\"username\":\"小王\",\"grade\":4,\"content\":\"好\",\"picArr\":[]}]}",
                "member_rainbowcard/ranking_share", "{\"code\":200,\"data\":{\"list\":[{\"content\":\"小李推广了1人\"}]}}",
                "member/login", "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"user_id\":\"42\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        // Closed once after the last test, since one server answers for the whole class.
        server.close();
    }

    @Test
    public void campaignShowsItsFiguresAndListsTheInvitedFriends() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the banner type matters here; the call must start InvitationActivity from a plain
        // host activity, and the intent is read back with getNextStartedActivity.
        DsqAdapterUtil.onClickBanner(home, "ipx", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), intent.getComponent().getClassName());
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
        TextView people = invitation.findViewById(R.id.tv_people);
        // The index reply lands asynchronously, so the loop idles in 100 ms steps until the count
        // text reaches '12人' or 5 seconds pass. The assertion after it then reports the actual
        // text on a timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!people.getText().toString().equals("12人") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertEquals("12人", people.getText().toString());
        // The time line is a fixed prefix joined to the reply's date range, and the integral of
        // 360 is shown unchanged.
        assertEquals("活动时间:2018年05.01-06.30", ((TextView) invitation.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("360", ((TextView) invitation.findViewById(R.id.tv_jifen)).getText().toString());
        // Finds the review row by its author's name and then that row's star group.
        ViewGroup stars = ShopViews.row(ShopViews.awaitText(invitation, "小王", 5000)).findViewById(R.id.star);
        // Counts how many of the first five star images were created from btn_star_big_on; a
        // review grade of 4 should light exactly four.
        assertEquals(4, IntStream.range(0, 5).filter(i -> shadowOf(((ImageView) stars.getChildAt(i)).getDrawable())
                .getCreatedFromResId() == android.R.drawable.btn_star_big_on).count());

        // Nobody logged in: the QR code asks for the login; afterwards it shows.
        invitation.findViewById(R.id.tv_invitaton).performClick();
        // With no uid saved yet in this test, the QR click starts LoginActivity instead of showing
        // the code.
        assertEquals(LoginActivity.class.getName(), shadowOf(invitation).getNextStartedActivity().getComponent().getClassName());
        // Once uid 7 is saved, the same click shows the QrCodeDialog. The friends list must also
        // send 7 as its member_id.
        BaseApplication.BasePreferences.saveUid("7");
        invitation.findViewById(R.id.tv_invitaton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        invitation.findViewById(R.id.rl_people).performClick();
        Intent list = shadowOf(invitation).getNextStartedActivity();
        assertEquals(InvitationListActivity.class.getName(), list.getComponent().getClassName());
        InvitationListActivity friends = Robolectric.buildActivity(InvitationListActivity.class, list).setup().get();
        // The list must request invite_list within 5 seconds and pass the saved uid as member_id.
        assertTrue(server.await("activity/invite_list", 5000));
        assertTrue(server.lines("activity/invite_list").get(0).contains("member_id=7"));
        end = System.currentTimeMillis() + 5000;
        // Polls the list's whole view tree until the invitee from the invite_list reply appears,
        // then checks that the row's integral of 30 is shown with its suffix.
        while (!MessageJobTest.shows(friends.getWindow().getDecorView(), "小李") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(MessageJobTest.shows(friends.getWindow().getDecorView(), "30积分"));
    }

    @Test
    public void aGuestWhoLogsInOnTheRankingIsRankedAsThatUser() throws Exception {
        BaseApplication.BasePreferences.saveUid("");
        RainbowCardInvitationActivity invitation = Robolectric.buildActivity(RainbowCardInvitationActivity.class).setup().get();
        // Lets the page's start-up work settle before the ranking row is tapped.
        ServerStandIn.idle(300);
        invitation.findViewById(R.id.ll_ranking_list).performClick();
        RainbowCardRankingListActivity ranking = Robolectric.buildActivity(RainbowCardRankingListActivity.class,
                shadowOf(invitation).getNextStartedActivity()).setup().get();
        // This first ranking request is made as a guest, before any login.
        assertTrue(server.await("ranking/ranking_list", 5000));
        ServerStandIn.idle(300);
        ranking.findViewById(R.id.iv_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(ranking).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        // Drops that earlier ranking request, so the request checked next can only be the reload
        // after the login.
        server.requests.clear();
        login.findViewById(R.id.tv_login).performClick();
        // The login reply gives user_id 42, so the reloaded ranking must carry user_id=42.
        assertTrue(ShopViews.sent(server, "ranking/ranking_list").contains("user_id=42"));
    }
}
