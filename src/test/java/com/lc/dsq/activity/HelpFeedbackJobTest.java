/*
 * Walks from the settings screen into the help centre and the feedback form under Robolectric,
 * with a ServerStandIn server answering the article list, the feedback types and the submit call.
 * fromSettings signs in as user 7, opens settings and returns the intent that the tapped entry
 * starts. waitFor polls a view tree for a text, and findText returns the clickable row that holds
 * a text. The feedback test checks the missing-type and blank-text refusals before a trimmed
 * submission closes the form.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings → help centre (articles) and feedback (type + text sent to the server). */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "config/info_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"id\":\"5\",\"title\":\"如何退款\"},"
                        + "{\"id\":\"6\",\"title\":\"配送范围\"}]}",
                "feedback/feedback_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"title\":\"功能异常\"},{\"title\":\"产品建议\"}]}",
                "feedback/feedback_create", "{\"code\":200,\"message\":\"提交成功\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static View waitFor(View root, String text) throws InterruptedException {
        // Polls every 100 ms for up to five seconds, then asserts the text is there, so a timeout
        // fails with the text as the message; returning the root lets callers chain.
        long end = System.currentTimeMillis() + 5000;
        while (!MessageJobTest.shows(root, text) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(text, MessageJobTest.shows(root, text));
        return root;
    }

    private Intent fromSettings(int entry) throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerStandIn.idle(300);
        // getNextStartedActivity removes the intent it returns, so this empty loop drains the
        // queue and the intent taken after the click is the one the entry started.
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // drop what the settings screen opened by itself
        }
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void helpArticleOpensFromTheHelpCentre() throws Exception {
        Intent intent = fromSettings(R.id.setting_help_center);
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        View root = waitFor(help.getWindow().getDecorView(), "配送范围");
        findText(root, "如何退款").performClick();
        Intent article = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpCenterWebActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the tapped row's id 5 and the title from config/info_list.
        assertEquals("5", article.getStringExtra("id"));
        assertEquals("如何退款", article.getStringExtra("title"));
    }

    @Test
    public void feedbackNeedsATypeAndTextThenIsSentAndCloses() throws Exception {
        Intent intent = fromSettings(R.id.setting_couple_back);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        View root = waitFor(feedback.getWindow().getDecorView(), "产品建议");

        feedback.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(200);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        findText(root, "产品建议").performClick();
        ServerStandIn.idle(300);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("   ");
        // Text of spaces only counts as empty: it gets the content prompt and no feedback_create
        // request is sent.
        feedback.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(200);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("feedback/feedback_create"));

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("  希望增加夜间模式 ");
        feedback.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("feedback/feedback_create", 5000));
        String sent = server.lines("feedback/feedback_create").get(0);
        // The content was typed with spaces around it; "content=希望增加夜间模式&" shows that both ends
        // were trimmed and that another parameter follows, while member_id is the saved uid 7.
        assertTrue(sent, sent.contains("type=产品建议") && sent.contains("content=希望增加夜间模式&") && sent.contains("member_id=7"));
        long end = System.currentTimeMillis() + 3000;
        // Waits up to three seconds for the form to finish after the server's reply; the toast
        // then expected is that reply's message.
        while (!feedback.isFinishing() && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        assertTrue(feedback.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The clickable row that shows the text (its parent group, where the adapters put the listener). */
    static View findText(View view, String text) {
        // Depth-first: for each child, a TextView whose whole text equals the target returns its
        // parent group, otherwise the child itself is searched; a tree with no match, or a root
        // that is not a group, yields null.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof android.widget.TextView && ((android.widget.TextView) child).getText().toString().equals(text)) {
                    return group;
                }
                View found = findText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
