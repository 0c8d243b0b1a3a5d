/*
 * Exercises the rainbow-card member centre, the open-card page, renewal from the My tab and the
 * centre's discount sort. Most tests start their own ServerStandIn through serverFor, whose
 * rainbow_card reply sets is_rainbow to 1 or 0, and close it with try-with-resources. The renewal
 * test instead builds its data through MyQRcodeJobTest and patches member/my_list.json. Started
 * activities are popped from the application's shadow and built by the test. Helper methods check
 * the plan rows, the first shop row and the hidden banner slots. Both payment tests end by
 * checking the price label, and the open-card test also checks that no activation dialog appears,
 * readRainbow is false and the card page stays open.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.wxapi.WXPayEntryActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The rainbow-card member centre, opening the card and renewing it; WeChat Pay answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RainbowCardJobTest {

    private static Intent next() {
        // Pops the next activity started on the application, or null when none is queued, so each
        // call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The plans of the open-card and renew screens: 年卡 (picked first) and 季卡. */
    private static final String PLANS = "{\"code\":200,\"message\":\"\",\"data\":{\"pay_number\":\"P1\",\"rainbow_card_list\":["
            + "{\"text\":\"年卡\",\"amount\":\"99\",\"coupon\":\"送 50 元\",\"information_alipy\":\"a|365|x\",\"information_wechat\":\"w|365|x\"},"
            + "{\"text\":\"季卡\",\"amount\":\"30\",\"coupon\":\"送 10 元\",\"information_alipy\":\"a|90|x\",\"information_wechat\":\"w|90|x\"}]}}";

    /**
     * Both plans show with their height beside the pay rows (余额支付 as tall as 微信支付); tapping 季卡 picks it
     * (its background turns to the picked one, 年卡's back).
     */
    private static void picksTheSeasonPlan(Activity screen) throws Exception {
        // Waits up to 5000 for 季卡 to appear, since the plans arrive in a reply.
        TextView season = ShopViews.awaitText(screen, "季卡", 5000);
        assertNotNull("the plans show", season);
        View year = ShopViews.row(ShopViews.text(screen, "年卡"));
        // Both plan rows must have been laid out with a height, not only added to the adapter.
        assertTrue(year.getHeight() > 0 && ShopViews.row(season).getHeight() > 0);
        View balance = screen.findViewById(R.id.pay_type_ye);
        assertTrue(balance.isShown() && ShopViews.text(balance, "余额支付") != null);
        // The balance row must be as tall as the WeChat row.
        assertEquals(screen.findViewById(R.id.pay_type_wx).getHeight(), balance.getHeight());
        ShopViews.row(season).findViewById(R.id.iv_quickarrive_bg).performClick();
        ServerStandIn.idle(200);
        // 季卡 and 年卡 are looked up again after the click instead of reusing season, so the checks
        // read the views shown now.
        season = ShopViews.text(screen, "季卡");
        // The selection is judged by the drawable resource that each row's background was created
        // from.
        assertEquals(R.mipmap.quickarrive_select_icon, picture(ShopViews.row(season)));
        assertEquals(R.mipmap.quickarrive_unselect_icon, picture(ShopViews.row(ShopViews.text(screen, "年卡"))));
    }

    private static int picture(View row) {
        // Reads, through the Robolectric shadow, the resource id the row's iv_quickarrive_bg
        // background drawable was created from.
        return shadowOf(row.findViewById(R.id.iv_quickarrive_bg).getBackground()).getCreatedFromResId();
    }

    private static ServerStandIn serverFor(int isRainbow) throws Exception {
        // is_rainbow is spliced into the rainbow_card reply. run answers 402, which the
        // card-number test follows to the open page. list_filter offers the single category 火锅,
        // and shop returns the single row Sun Hotpot.
        return ServerStandIn.start(ServerStandIn.data(
                "member_rainbowcard/rainbow_card", "{\"code\":200,\"message\":\"\",\"data\":{\"is_rainbow\":" + isRainbow
                        + ",\"rainbow_share_code\":\"S9\"}}",
                "rainbowcard_pay/confirm_opening_new", PLANS,
                "rainbow_card_active_new/run", "{\"code\":402,\"message\":\"请开通会员卡\"}",
                "member_rainbowcard/list_filter", "{\"code\":200,\"classify\":[{\"id\":\"33\",\"title\":\"火锅\"}]}",
                "member_rainbowcard/shop", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,"
                        + "\"data\":[{\"member_id\":\"42\",\"title\":\"Sun Hotpot\",\"grade\":\"4\",\"avg_price\":\"50\"}]}}"));
    }

    /** The first shop row shows on the centre's screen, below the banner and menu rows, without a swipe. */
    private static void showsTheShops(RainbowMemberCenterActivity centre) {
        TextView shop = ShopViews.text(centre, "Sun Hotpot");
        assertNotNull("the first shop row is laid out", shop);
        // onScreen checks the row is visible within the screen as laid out, not just present in
        // the adapter.
        assertTrue(ShopViews.onScreen(ShopViews.row(shop)));
    }

    /** The banner row's picture slots, each in the box that the adapter hides while its list is empty. */
    private static final int[] SLOTS = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_gift_01, R.id.iv_gift_02,
            R.id.iv_gift_03, R.id.iv_gift_04, R.id.iv_share, R.id.iv_row1_01, R.id.iv_row1_02, R.id.iv_row2_01,
            R.id.iv_row2_02, R.id.iv_tehui};

    /** The reply names no picture, so no slot shows blank (a touch on a blank one throws). */
    private static void leavesNoBlankSlot(RainbowMemberCenterActivity centre) {
        for (int id : SLOTS) {
            // Each slot must be hidden, and a failure names the slot by its resource entry name.
            assertFalse(centre.getResources().getResourceEntryName(id) + " shows blank", centre.findViewById(id).isShown());
        }
    }

    private static RainbowMemberCenterActivity openCentre(ServerStandIn server, String uid) throws Exception {
        // An empty uid opens the centre as a guest, and the uid is saved before setup sends the
        // first requests.
        BaseApplication.BasePreferences.saveUid(uid);
        RainbowMemberCenterActivity centre = Robolectric.buildActivity(RainbowMemberCenterActivity.class).setup().get();
        // Waits for the membership reply and idles so the views reflect is_rainbow before the
        // caller reads them.
        assertTrue(server.await("member_rainbowcard/rainbow_card", 5000));
        ServerStandIn.idle(300);
        return centre;
    }

    @Test
    public void aHolderOpensTheCardPaymentRecords() throws Exception {
        try (ServerStandIn server = serverFor(1)) {
            BaseApplication.BasePreferences.saveUid("7");
            // The controller is kept so the same centre can be paused and resumed later.
            ActivityController<RainbowMemberCenterActivity> controller = Robolectric.buildActivity(RainbowMemberCenterActivity.class).setup();
            RainbowMemberCenterActivity centre = controller.get();
            assertTrue(server.await("member_rainbowcard/shop", 5000));
            ServerStandIn.idle(300);
            // Reads the private adapter field. Its list size after the first load is the baseline
            // for the reload check.
            AppRecyclerAdapter rows = ReflectionHelpers.getField(centre, "adapter");
            int shown = rows.getList().size();
            showsTheShops(centre);
            leavesNoBlankSlot(centre);
            View records = centre.findViewById(R.id.rl_record);
            // A holder (is_rainbow 1) sees the records row.
            assertEquals(View.VISIBLE, records.getVisibility());
            records.performClick();
            Intent intent = next();
            assertEquals(RainbowCardRecordsActivity.class.getName(), intent.getComponent().getClassName());
            // Building the records screen sends opening_log, and only the arrival of that request
            // is checked.
            Robolectric.buildActivity(RainbowCardRecordsActivity.class, intent).setup();
            assertTrue(server.await("rainbowcard_pay/opening_log", 5000));

            // Back on the centre: it reloads, and shows its banner, menu and shops once.
            controller.pause().resume();
            long end = System.currentTimeMillis() + 5000;
            // Waits for that second shop request for up to 5000 ms.
            while (server.lines("member_rainbowcard/shop").size() < 2 && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            ServerStandIn.idle(300);
            // The same list size as before shows the reload replaced the rows instead of appending
            // a second set.
            assertEquals(shown, rows.getList().size());
            showsTheShops(centre);
        }
    }

    @Test
    public void anInvitationCodeOpensTheCardPageAndAnUnpaidWeChatPaymentLeavesTheCardUnopened() throws Exception {
        try (ServerStandIn server = serverFor(0)) {
            RainbowMemberCenterActivity centre = openCentre(server, "7");
            // A non-holder (is_rainbow 0) gets no records row.
            assertEquals(View.GONE, centre.findViewById(R.id.rl_record).getVisibility());
            centre.findViewById(R.id.iv_bottom_but).performClick();
            Dialog open = ShadowDialog.getLatestDialog();
            // The dialog starts in invitation-code mode, with its 提交 button in the window's views.
            assertNotNull(ShopViews.text(open.getWindow().getDecorView(), "提交"));
            ((EditText) open.findViewById(R.id.et_number)).setText("INV1");
            open.findViewById(R.id.iv_submit).performClick();
            // Submitting sends confirm_opening_new once from the dialog, and the card page it
            // starts sends the request again.
            assertTrue(server.await("rainbowcard_pay/confirm_opening_new", 5000));
            Intent intent = ShopViews.next(2000);
            assertEquals(RainbowCardOpenNewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("INV1", intent.getStringExtra("code"));

            RainbowCardOpenNewActivity card = Robolectric.buildActivity(RainbowCardOpenNewActivity.class, intent).setup().get();
            long end = System.currentTimeMillis() + 5000;
            // Waits for the card page's own request, the second one recorded.
            while (server.lines("rainbowcard_pay/confirm_opening_new").size() < 2 && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            ServerStandIn.idle(300);
            // Index 1 is that second request, which carries the code from the intent extra and the
            // saved uid.
            String line = server.lines("rainbowcard_pay/confirm_opening_new").get(1);
            assertTrue(line, line.contains("code=INV1") && line.contains("user_id=7"));
            TextView price = ReflectionHelpers.getField(card, "tv_price");
            // tv_price is private and read by reflection. 年卡 at 99, listed first in PLANS, is the
            // plan shown when the page loads.
            assertEquals(": ¥99", price.getText().toString());
            picksTheSeasonPlan(card);

            card.findViewById(R.id.pay_type_wx).performClick();
            card.findViewById(R.id.tv_pay).performClick();
            // After 季卡 is picked and pay is tapped, the label shows that plan's 30.
            assertEquals(": ¥30", price.getText().toString());
            Intent wechat = next();
            assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
            // The WeChat result screen is built from the started intent. After it, no further
            // activity starts and no activation dialog shows, readRainbow stays false and the card
            // page stays open.
            Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
            ServerStandIn.idle(200);
            assertNull(next());
            assertFalse(ShadowDialog.getLatestDialog() instanceof RainbowCardActiveDialog);
            assertFalse(BaseApplication.BasePreferences.readRainbow());
            assertFalse(card.isFinishing());
        }
    }

    @Test
    public void aRainbowMemberRenewsFromTheMyTabAndPicksAPlan() throws Exception {
        // Starts from the My-tab reply data plus a rainbowcard_pay/rainbow reply holding PLANS.
        String data = MyQRcodeJobTest.startDataWith("rainbowcard_pay/rainbow", PLANS);
        Path myList = Paths.get(data, "member/my_list.json");
        // Rewrites the my_list reply so the exact text "rainbow":0 becomes "rainbow":1.
        Files.write(myList, new String(Files.readAllBytes(myList), StandardCharsets.UTF_8)
                .replace("\"rainbow\":0", "\"rainbow\":1").getBytes(StandardCharsets.UTF_8));
        try (ServerStandIn server = ServerStandIn.start(data)) {
            NavigationActivity navigation = MyQRcodeJobTest.openMyTab(server);
            // The renewal entry is tapped by its text on the My tab, and tap must report success.
            assertTrue(ShopViews.tap(ShopViews.text(navigation, "续费/升级")));
            Intent intent = ShopViews.next(2000);
            assertEquals(VipRenewalUpgradeActivity.class.getName(), intent.getComponent().getClassName());
            VipRenewalUpgradeActivity renew = Robolectric.buildActivity(VipRenewalUpgradeActivity.class, intent).setup().get();
            // The renew screen asks for its plans from rainbowcard_pay/rainbow, which answers with
            // the same PLANS.
            assertTrue(server.await("rainbowcard_pay/rainbow", 5000));
            picksTheSeasonPlan(renew);
            renew.findViewById(R.id.tv_pay).performClick();
            // As on the open-card page, picking 季卡 and paying sets the private price label to 30.
            assertEquals(": ¥30", ReflectionHelpers.<TextView>getField(renew, "tv_price").getText().toString());
        }
    }

    @Test
    public void aCardNumberAnsweredWith402OpensTheCardPageWithThatNumber() throws Exception {
        try (ServerStandIn server = serverFor(0)) {
            RainbowMemberCenterActivity centre = openCentre(server, "7");
            centre.findViewById(R.id.iv_bottom_but).performClick();
            Dialog open = ShadowDialog.getLatestDialog();
            // ll_open_vip_code switches the dialog from invitation code to card number, as the
            // different empty-input toasts in the guest test show.
            open.findViewById(R.id.ll_open_vip_code).performClick();
            ((EditText) open.findViewById(R.id.et_number)).setText("C402");
            open.findViewById(R.id.iv_submit).performClick();
            // A card number goes to run first. Its 402 reply leads on to confirm_opening_new, and
            // if that never comes the message lists the run requests seen.
            assertTrue(server.lines("rainbow_card_active_new/run").toString(), server.await("rainbowcard_pay/confirm_opening_new", 5000));
            assertTrue(server.lines("rainbow_card_active_new/run").get(0).contains("code=C402"));
            assertTrue(server.lines("rainbowcard_pay/confirm_opening_new").get(0).contains("code=C402"));
            Intent intent = ShopViews.next(2000);
            assertEquals(RainbowCardOpenNewActivity.class.getName(), intent.getComponent().getClassName());
            // The card page receives the card number as its code extra, just as an invitation code
            // is passed.
            assertEquals("C402", intent.getStringExtra("code"));
        }
    }

    @Test
    public void theOpenButtonAsksGuestsToLogInAndMembersForACode() throws Exception {
        try (ServerStandIn server = serverFor(0)) {
            RainbowMemberCenterActivity centre = openCentre(server, "");
            centre.findViewById(R.id.iv_bottom_but).performClick();
            Dialog tips = ShadowDialog.getLatestDialog();
            // A guest gets a tips dialog instead of the open dialog, and its confirm starts
            // LoginActivity.
            assertEquals("请先注册登录", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
            tips.findViewById(R.id.tv_commit).performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

            // The same server is reused with uid 7 saved, so a new centre opens for a signed-in
            // user.
            centre = openCentre(server, "7");
            centre.findViewById(R.id.iv_bottom_but).performClick();
            Dialog open = ShadowDialog.getLatestDialog();
            open.findViewById(R.id.iv_submit).performClick();
            ServerStandIn.idle(100);
            // An empty submit in code mode only toasts.
            assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
            open.findViewById(R.id.ll_open_vip_code).performClick();
            open.findViewById(R.id.iv_submit).performClick();
            ServerStandIn.idle(100);
            // After switching to card-number mode, an empty submit toasts the card-number message.
            assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());
            // Neither empty submit sent any opening request.
            assertFalse(server.saw("rainbowcard_pay/confirm_opening_new"));
            assertFalse(server.saw("rainbow_card_active_new/run"));
        }
    }

    @Test
    public void theDiscountSortClearsTheCategoryAndAreaTabs() throws Exception {
        try (ServerStandIn server = serverFor(1)) {
            RainbowMemberCenterActivity centre = openCentre(server, "7");
            // rl_menu_02 opens the category popup, whose rows come from list_filter.
            centre.findViewById(R.id.rl_menu_02).performClick();
            ServerStandIn.idle(500);
            // The popup is read as the latest PopupWindow shown on the application.
            View classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ShopViews.row(ShopViews.text(classes, "火锅")).findViewById(R.id.ll_item).performClick();
            ServerStandIn.idle(500);
            TextView category = ReflectionHelpers.getField(centre, "tv_menu_02");
            assertEquals("火锅", category.getText().toString());
            // Drops the requests recorded so far, so sent reads the shop request made by the sort
            // tap.
            server.requests.clear();
            centre.findViewById(R.id.rl_menu_04).performClick();
            String sent = ShopViews.sent(server, "member_rainbowcard/shop");
            // Sorting by discount sends sort=real_discount with an empty classify. The category
            // tab returns to 全部分类 and the area tab shows 附近.
            assertTrue(sent, sent.contains("sort=real_discount") && sent.contains("classify=&"));
            assertEquals("全部分类", category.getText().toString());
            assertEquals("附近", ReflectionHelpers.<TextView>getField(centre, "tv_menu_03").getText().toString());
        }
    }
}
