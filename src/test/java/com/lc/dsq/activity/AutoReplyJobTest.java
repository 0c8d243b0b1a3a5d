/*
 * Drives the auto-reply chat screen against a ServerStandIn started once for the class, with
 * replies for the keyword list and the answer lookup, and checks what the screen shows, sends and
 * stores. shows searches the view tree for exact text, and waitFor polls until that text appears.
 * question waits for the next request line on the answer path. Each test empties the AutoReply
 * table first, so history from one test never reaches the next.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.greendao.AutoReply;
import com.lc.dsq.greendao.AutoReplyDao;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** Chat with the customer-service bot; its history is kept in the greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyJobTest {

    /**
     * Shared by every test and by the helpers; the number of request lines per path is how a test
     * tells that a new question was sent.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The index reply gives two keywords under data, and every question, typed or tapped, gets
        // the same content back.
        server = ServerStandIn.start(ServerStandIn.data(
                "key_word/index", "{\"code\":200,\"message\":\"\",\"data\":[\"发票\",\"退货\"],\"ju\":[\"怎么退货\"]}",
                "key_word/get_content", "{\"code\":200,\"content\":\"七天内可退\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void emptyHistory() {
        // Without this, the second test would find more than its own two rows, and open() could
        // show older history above the greeting.
        BaseApplication.getDaoSession().getAutoReplyDao().deleteAll();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text, so a partial match does not
     * count; an EditText counts too because it extends TextView.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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

    private static boolean waitFor(View root, String text) throws InterruptedException {
        // Polls for at most five seconds, yielding 100 ms at a time to ServerStandIn.idle. The
        // final check decides the result, so text that appears on the last step still passes.
        long end = System.currentTimeMillis() + 5000;
        while (!shows(root, text) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        return shows(root, text);
    }

    /** The request line of the question asked after the given number of questions. */
    private static String question(int asked) throws InterruptedException {
        // asked is the line count taken before the click, so the line at index asked is the new
        // question. If none arrives within five seconds, get(asked) throws an index exception and
        // the test fails.
        long end = System.currentTimeMillis() + 5000;
        while (server.lines("key_word/get_content").size() == asked && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        return server.lines("key_word/get_content").get(asked);
    }

    private AutoReplyActivity open() throws InterruptedException {
        // setup() runs the activity through create, start and resume before the greeting is
        // awaited in the chat list.
        AutoReplyActivity chat = Robolectric.buildActivity(AutoReplyActivity.class).setup().get();
        assertTrue(waitFor(chat.findViewById(R.id.recyclerView), "欢迎咨询，请问有什么可以帮助您的？"));
        return chat;
    }

    @Test
    public void aTypedQuestionIsAnsweredByTheServer() throws Exception {
        AutoReplyActivity chat = open();
        View list = chat.findViewById(R.id.recyclerView);
        // The chip list is filled from the index reply's data, so its first keyword must already
        // show.
        assertTrue(shows(chat.findViewById(R.id.key_recyclerView), "发票"));

        ((EditText) chat.findViewById(R.id.et_content)).setText("怎么开发票");
        // Taken before the click so that question() picks out exactly the line this send produces.
        int asked = server.lines("key_word/get_content").size();
        chat.findViewById(R.id.tv_send).performClick();
        assertTrue(question(asked).contains("怎么开发票"));
        // The input box is expected to be cleared once the question is sent, which also makes the
        // next click an empty send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
        assertTrue(waitFor(list, "怎么开发票"));
        assertTrue(waitFor(list, "七天内可退"));

        // An empty question is refused before anything is sent.
        int sent = server.lines("key_word/get_content").size();
        chat.findViewById(R.id.tv_send).performClick();
        // Gives any request time to go out, so an unchanged count shows it was refused rather than
        // late.
        ServerStandIn.idle(300);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.lines("key_word/get_content").size());
    }

    @Test
    public void storedHistoryComesBackFromTheDatabaseBeforeTheGreeting() throws Exception {
        AutoReplyActivity first = open();
        // insert is private, so it is reached by reflection and called on the first screen to
        // write rows the way the screen does.
        Method insert = AutoReplyActivity.class.getDeclaredMethod("insert", int.class, String.class, String.class);
        insert.setAccessible(true);
        insert.invoke(first, 3, "怎么开发票", "不保存");
        insert.invoke(first, 1, "请联系商家开票", "");

        // Forget the cached entities so the next screen reads the rows from SQLite.
        BaseApplication.getDaoSession().clear();
        Cursor cursor = BaseApplication.dbManager.getDb().rawQuery(
                "SELECT TYPE, WELCOMING FROM " + AutoReplyDao.TABLENAME + " WHERE CONTENT = ?", new String[]{"怎么开发票"});
        assertTrue(cursor.moveToFirst());
        // Although insert got type 3 and a welcoming text, the stored row is expected to hold TYPE
        // 2 and an empty WELCOMING.
        assertEquals(2, cursor.getInt(0));
        assertEquals("", cursor.getString(1));
        cursor.close();

        AutoReplyActivity second = open();
        View list = second.findViewById(R.id.recyclerView);
        assertTrue(shows(list, "怎么开发票"));
        assertTrue(shows(list, "请联系商家开票"));
        List<AutoReply> rows = BaseApplication.getDaoSession().getAutoReplyDao().loadAll();
        // Both screens showed the greeting, yet only the two inserted rows exist, so the greeting
        // is not expected to be stored.
        assertEquals(2, rows.size());
        assertFalse(shows(list, "不保存"));
    }

    @Test
    public void theKeywordChipsSitSideBySideAndAskTheirQuestion() throws Exception {
        AutoReplyActivity chat = open();
        RecyclerView keys = chat.findViewById(R.id.key_recyclerView);
        // The list is measured exactly 1080 px wide and at most 1920 px tall, then laid out, so
        // child positions are real before they are compared.
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        keys.layout(0, 0, 1080, keys.getMeasuredHeight());
        View first = keys.getChildAt(0);
        View second = keys.getChildAt(1);
        // The second chip must start at or past the first chip's right edge, end inside the list
        // and share its top, which puts both chips on one line.
        assertTrue(second.getLeft() >= first.getRight() && second.getRight() <= keys.getWidth());
        assertEquals(first.getTop(), second.getTop());

        int asked = server.lines("key_word/get_content").size();
        assertTrue(ShopViews.tap(ShopViews.text(second, "退货")));
        assertTrue(question(asked).contains("退货"));
    }
}
