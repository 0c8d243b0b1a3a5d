/*
 * Checks where the wholesale tool on the My tab leads, going by the shop_status in the
 * member/my_list reply. With status 1 it opens BuyGoodsActivity, which lists and searches goods in
 * category 1. With status 0 it opens AptitudeHomeActivity, whose button and state follow the
 * qualification review reply. Each test starts its own server through start(), which must run
 * first because tapTool, review and stopServer use the server and folder it sets. Setup and the
 * My-tab navigation come from MyQRcodeJobTest, and the view search from MessageJobTest.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.dialog.BuyGoodsNoPermDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** My tab '采好货': a shop owner buys wholesale stock, anyone else goes through the qualification. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    /**
     * Set by start() in each test and closed after each test, so no requests carry over between
     * tests.
     */
    private ServerStandIn server;
    private String data;

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Builds the reply folder with a one-item goods_list, then patches my_list. Example:
     * start("1") turns "shop_status":"0" into "shop_status":"1". If the base reply lacks that
     * exact text, replace changes nothing and the status stays as it was.
     */
    private void start(String shopStatus) throws Exception {
        data = MyQRcodeJobTest.startDataWith(
                "shop_apply/goods_list", "{\"code\":200,\"message\":\"\",\"data\":{\"total\":1,\"per_page\":10,"
                        + "\"current_page\":1,\"data\":[{\"id\":\"88\",\"title\":\"整箱矿泉水\",\"price\":\"30.00\","
                        + "\"sale_number\":\"12\",\"picUrl\":\"g/88.png\",\"subtraction\":\"2\",\"shop_status\":1}]}}");
        Path myList = Paths.get(data, "member/my_list.json");
        String reply = new String(Files.readAllBytes(myList), StandardCharsets.UTF_8)
                .replace("\"shop_status\":\"0\"", "\"shop_status\":\"" + shopStatus + "\"");
        Files.write(myList, reply.getBytes(StandardCharsets.UTF_8));
        // The patched my_list file is in place before the server starts.
        server = ServerStandIn.start(data);
    }

    /**
     * Opens the My tab, taps the tool and returns the intent it started, or null when nothing was
     * started.
     */
    private Intent tapTool() throws Exception {
        NavigationActivity navigation = MyQRcodeJobTest.openMyTab(server);
        navigation.findViewById(R.id.mycenter_tool_chh).performClick();
        return shadowOf(navigation).getNextStartedActivity();
    }

    /**
     * Writes the review_result reply; createDirectories does nothing when the folder already
     * exists. Status and reason are pasted into the JSON unescaped.
     */
    private void review(String status, String reason) throws Exception {
        Files.createDirectories(Paths.get(data, "shop_apply"));
        Files.write(Paths.get(data, "shop_apply/review_result.json"), ("{\"code\":200,\"message\":\"\",\"data\":{\"status\":\""
                + status + "\",\"reason\":\"" + reason + "\"}}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void shopOwnerBrowsesWholesaleGoodsAndSearchesThem() throws Exception {
        start("1");
        Intent intent = tapTool();
        assertEquals(BuyGoodsActivity.class.getName(), intent.getComponent().getClassName());
        BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class, intent).setup().get();
        assertTrue(server.await("shop_apply/goods_list", 5000));
        // The first list request must ask for category 1.
        assertTrue(server.lines("shop_apply/goods_list").get(0).contains("class_id=1"));
        View root = buy.getWindow().getDecorView();
        // Polls for up to 5 s, idling 100 ms per round, until the goods title appears; the
        // assertion below reports a timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!MessageJobTest.shows(root, "整箱矿泉水") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(MessageJobTest.shows(root, "整箱矿泉水"));

        buy.findViewById(R.id.rl_search).performClick();
        Intent search = shadowOf(buy).getNextStartedActivity();
        assertEquals(SearchBuyGoodsActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the category of the list it was opened from.
        assertEquals("1", search.getStringExtra("class_id"));
        // The search looks in the category it was opened from.
        SearchBuyGoodsActivity searching = Robolectric.buildActivity(SearchBuyGoodsActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.search_view)).setText("矿泉水");
        searching.findViewById(R.id.search_ll).performClick();
        end = System.currentTimeMillis() + 5000;
        String line = "";
        // Reads the newest goods_list request each round until it carries the search title. The
        // list is never empty here, because the first list request was already recorded.
        while (!line.contains("title=矿泉水") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            java.util.List<String> lines = server.lines("shop_apply/goods_list");
            line = lines.get(lines.size() - 1);
        }
        // The trailing & in class_id=1& keeps a value such as class_id=10 from passing; the line
        // is used as the failure message.
        assertTrue(line, line.contains("class_id=1&") && line.contains("title=矿泉水"));
    }

    @Test
    public void withoutAShopTheQualificationStatusDecidesTheNextStep() throws Exception {
        start("0");
        // Status 2 with a reason is shown as a rejection: the button offers to resubmit and the
        // reason is shown under a caption.
        review("2", "执照模糊");
        Intent intent = tapTool();
        assertEquals(AptitudeHomeActivity.class.getName(), intent.getComponent().getClassName());
        AptitudeHomeActivity home = Robolectric.buildActivity(AptitudeHomeActivity.class, intent).setup().get();
        assertTrue(server.await("shop_apply/review_result", 5000));
        ServerStandIn.idle(300);
        TextView state = home.findViewById(R.id.tv_state);
        assertEquals("重新提交", state.getText().toString());
        assertEquals("失败原因：执照模糊", ((TextView) home.findViewById(R.id.tv_reason)).getText().toString());
        state.performClick();
        Intent certify = shadowOf(home).getNextStartedActivity();
        assertEquals(AptitudeCertifiedActivity.class.getName(), certify.getComponent().getClassName());
        AptitudeCertifiedActivity form = Robolectric.buildActivity(AptitudeCertifiedActivity.class, certify).setup().get();
        // The certification form must show all three photo captions.
        for (String photo : new String[] {"身份证正面照片", "身份证反面照片", "营业执照照片"}) {
            assertNotNull(photo, ShopViews.text(form, photo));
        }

        // Under review: the button is greyed out.
        review("3", "");
        // Reusing the same intent builds a fresh screen, which asks for the review again and gets
        // the new reply; a fixed 800 ms wait is used instead of await.
        home = Robolectric.buildActivity(AptitudeHomeActivity.class, intent).setup().get();
        ServerStandIn.idle(800);
        state = home.findViewById(R.id.tv_state);
        assertEquals("资质审核中...", state.getText().toString());
        assertFalse(state.isEnabled());

        // Approved: the qualification screen closes itself.
        review("1", "");
        home = Robolectric.buildActivity(AptitudeHomeActivity.class, intent).setup().get();
        ServerStandIn.idle(800);
        // Status 1 makes the screen finish itself.
        assertTrue(home.isFinishing());

        // The goods preview without a shop may look but not search.
        home = Robolectric.buildActivity(AptitudeHomeActivity.class, intent).setup().get();
        // The click comes straight after setup, with no idle before it.
        home.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), preview.getComponent().getClassName());
        BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class, preview).setup().get();
        buy.findViewById(R.id.rl_search).performClick();
        // Without a shop the search starts nothing and shows BuyGoodsNoPermDialog instead.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyGoodsNoPermDialog);
    }
}
