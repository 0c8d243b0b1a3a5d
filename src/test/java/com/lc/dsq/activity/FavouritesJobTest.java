/*
 * Tests the favourite-goods and browsing-history screens. Each screen loads its list, enters edit
 * mode from the title button, selects all and deletes, and the test checks the request's id list
 * and which rows stay visible. The two delete replies differ: collect_del succeeds and the rows
 * disappear, while browse_del answers code 500 with message busy and the rows must remain. shows()
 * is the visibility check used for every row assertion.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Favourite goods and the browsing history, listed and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavouritesJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // browse_list groups records by date, and each group has its own list. Record ids 11 and
        // 12 are the ones later deleted, not the goods ids 40 and 41.
        server = ServerStandIn.start(ServerStandIn.data(
                "member_collect/collect_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,"
                        + "\"data\":[{\"id\":\"3\",\"title\":\"Green tea\",\"price\":\"9.9\"},{\"id\":\"7\",\"title\":\"Black tea\",\"price\":\"5\"}]}}",
                "member_collect/collect_del", "{\"code\":200,\"message\":\"ok\"}",
                "member_browse/browse_list", "{\"code\":200,\"data\":[{\"date\":\"2024-05-01\",\"list\":["
                        + "{\"id\":\"11\",\"goods_id\":\"40\",\"title\":\"Rice\",\"price\":\"3\"},{\"id\":\"12\",\"goods_id\":\"41\",\"title\":\"Salt\",\"price\":\"1\"}]}]}",
                "member_browse/browse_del", "{\"code\":500,\"message\":\"busy\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text. A
     * view that is not VISIBLE stops the search for its whole subtree, so a row under a hidden or
     * gone parent counts as not shown. A removed Green tea row therefore gives false.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // equals compares the full text, so a partial match such as "Green" does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void favouriteGoodsAreListedAndRemovedTogether() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        // The type extra is true, and the first collect_list request must carry type_id=1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class).putExtra("type", true);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        assertTrue(server.await("member_collect/collect_list", 5000));
        ServerStandIn.idle(300);
        View root = activity.getWindow().getDecorView();
        assertTrue(server.lines("member_collect/collect_list").get(0).contains("type_id=1"));
        assertTrue(shows(root, "Green tea"));
        assertTrue(shows(root, "Black tea"));

        // The title button reads 编辑 before edit mode and 完成 during it. The row checkboxes and the
        // select-all bar only show in edit mode.
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.title_right_name)).getText().toString());
        assertFalse(activity.findViewById(R.id.collect_good_check).isShown());
        activity.findViewById(R.id.title_right_name).performClick();
        ServerStandIn.idle(100);
        assertTrue(activity.findViewById(R.id.collect_good_check).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_good_all_bar).getVisibility());
        assertEquals("完成", ((TextView) activity.findViewById(R.id.title_right_name)).getText().toString());
        // Selecting all and then pressing the bar's cancel button deletes both favourites in one
        // request.
        activity.findViewById(R.id.collect_all_bar_check_layout).performClick();
        activity.findViewById(R.id.collect_all_bar_cancel).performClick();
        assertTrue(server.await("member_collect/collect_del", 5000));
        ServerStandIn.idle(500);
        String line = server.lines("member_collect/collect_del").get(0);
        // The ids are joined with a comma, which may arrive raw or URL-encoded as %2C, so both
        // forms are accepted.
        assertTrue(line, line.contains("id=3,7") || line.contains("id=3%2C7"));
        assertTrue(line, line.contains("user_id=7"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(root, "Green tea"));
        assertFalse(shows(root, "Black tea"));
    }

    @Test
    public void historyDeleteNeedsASelectionAndKeepsRowsWhenTheServerRefuses() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BrowsingHistoryActivity activity = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        assertTrue(server.await("member_browse/browse_list", 5000));
        ServerStandIn.idle(300);
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, "2024-05-01"));
        assertTrue(shows(root, "Rice"));
        assertFalse(activity.findViewById(R.id.browsing_history_good_check).isShown());

        activity.findViewById(R.id.title_right_name).performClick();
        ServerStandIn.idle(100);
        assertTrue(activity.findViewById(R.id.browsing_history_good_check).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browsing_history_all_bar).getVisibility());
        // Deleting with nothing selected must show a toast and send no request.
        activity.findViewById(R.id.browsing_all_bar_cancel).performClick();
        ServerStandIn.idle(100);
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        // The extra idle gives any request a chance to reach the server before saw confirms that
        // none arrived.
        ServerStandIn.idle(300);
        assertFalse(server.saw("member_browse/browse_del"));

        activity.findViewById(R.id.browsing_all_bar_check_layout).performClick();
        activity.findViewById(R.id.browsing_all_bar_cancel).performClick();
        assertTrue(server.await("member_browse/browse_del", 5000));
        ServerStandIn.idle(300);
        String line = server.lines("member_browse/browse_del").get(0);
        assertTrue(line, line.contains("id=11,12") || line.contains("id=11%2C12"));
        // On code 500 the reply's own message, busy, is toasted, and both rows stay on screen.
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(root, "Rice"));
        assertTrue(shows(root, "Salt"));
    }
}
