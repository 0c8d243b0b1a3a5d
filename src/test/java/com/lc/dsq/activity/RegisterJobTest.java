/*
 * Drives registration and password reset from the login screens with Robolectric, against a
 * ServerStandIn whose get_code reply carries code 246810 and whose register and retrieve replies
 * succeed. The open helper builds LoginActivity, clicks a button and builds whichever activity
 * that click started. The sent helper waits for a new logged line on an endpoint, and until waits
 * for an activity to finish. Each case starts with a cleared request log and counts lines before
 * acting. It checks that wrong input is reported by toast and sends nothing, and that correct
 * input reaches the server with the typed fields.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.dsq.DSQCongfig;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Register a new account; reset a forgotten login password. Both start on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Shared by every case; it is started once, and its log is cleared before each case.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"code\":\"246810\"}}",
                "member/register", "{\"code\":200,\"message\":\"注册成功\",\"data\":{\"user_id\":\"50\"}}",
                "member/retrieve", "{\"code\":200,\"message\":\"修改成功\",\"data\":{}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Each case counts only its own requests, whatever order the cases run in. */
    @Before
    public void forgetEarlierRequests() {
        server.requests.clear();
    }

    /**
     * Kept so the registration case can check that the login screen stays open after registering;
     * each call to open replaces it.
     */
    private static LoginActivity login;

    /**
     * Builds a fresh LoginActivity, clicks the given button, then loads the started activity's
     * class by name and builds it with the same intent, so callers need not know the target class.
     */
    private static Activity open(int button) throws InterruptedException {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        // A short idle after the click, before the started intent is read from the record.
        ServerStandIn.idle(50);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test at once instead of being declared as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 50 ms for up to 5000 ms until the endpoint has more than before lines, then
     * returns the newest one. For example, with before 2, the third line, lines.get(2), is
     * returned. On timeout it returns an empty string, so the callers' contains checks fail.
     */
    private static String sent(String inlet, int before) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (server.lines(inlet).size() <= before && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        List<String> lines = server.lines(inlet);
        return lines.size() <= before ? "" : lines.get(lines.size() - 1);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls every 50 ms for up to 5000 ms until the activity is finishing; it reports nothing on
     * timeout, so callers assert afterwards.
     */
    private static void until(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registeringTakesTheImageCodeTheSmsCodeAndTheAgreement() throws Exception {
        // the login screen fetches its session cookie from the server (member/captcha)
        String before = DSQCongfig.COOKIE;
        // The cookie was captured just before this, so the wait below can tell when the login flow
        // has replaced it.
        Activity regist = open(R.id.register);
        assertTrue(regist instanceof RegistActivity);
        long end = System.currentTimeMillis() + 5000;
        // Loops until the cookie differs from the earlier value, for at most 5000 ms.
        while (DSQCongfig.COOKIE.equals(before) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertTrue(DSQCongfig.COOKIE, DSQCongfig.COOKIE.startsWith("PHPSESSID="));
        type(regist, R.id.username, "13900000003");
        // Counted before the click, so sent returns the captcha request this click makes.
        int images = server.lines("member/captcha").size();
        regist.findViewById(R.id.get_verification).performClick();
        Dialog graph = ShadowDialog.getLatestDialog();
        assertTrue(graph.isShowing());
        // the captcha image is asked for with the session
        String image = sent("member/captcha", images);
        // The sid is the cookie part after the first '='; for PHPSESSID=abc it is abc.
        assertTrue(image, image.contains("sid=" + DSQCongfig.COOKIE.split("=")[1]));

        int codes = server.lines("member/get_code").size();
        assertTrue(ShopViews.onScreen(graph.findViewById(R.id.tv_submit)));
        // Submitting with the code field empty must show a toast and leave the get_code count at
        // codes.
        graph.findViewById(R.id.tv_submit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(codes, server.lines("member/get_code").size());
        ((EditText) graph.findViewById(R.id.et_number)).setText("ab12");
        graph.findViewById(R.id.tv_submit).performClick();
        // The regex below pulls the value of the a parameter from the captcha line, so the code
        // request must carry the same sid the image was fetched with.
        String code = sent("member/get_code", codes);
        assertTrue(code, code.contains("phone=13900000003") && code.contains("type=reg") && code.contains("icode=ab12")
                && code.contains("sid=" + image.replaceAll(".*[ ?&]a=([^& ]*).*", "$1")));
        ServerStandIn.idle(200);
        // After a successful code request, the captcha dialog is expected to close.
        assertFalse(graph.isShowing());

        type(regist, R.id.first_psw, "secret3");
        type(regist, R.id.define_psw, "secret3");
        // 111111 differs from the 246810 the server returned, and the screen rejects it with a
        // toast; no register request is sent, as checked below.
        type(regist, R.id.verification, "111111");
        regist.findViewById(R.id.commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("验证码验证错误", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.verification, "246810");
        regist.findViewById(R.id.commit).performClick();
        ServerStandIn.idle(100);
        // With the right code, the unchecked agreement is what still blocks submission.
        assertEquals("请同意网站注册协议", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/register"));

        regist.findViewById(R.id.agree).performClick();
        regist.findViewById(R.id.commit).performClick();
        // before is 0 because the log was cleared for this case, so any register line comes from
        // this submission.
        String register = sent("member/register", 0);
        assertTrue(register, register.contains("username=13900000003") && register.contains("code=246810")
                && register.contains("password=secret3") && register.contains("confirm_password=secret3"));
        until(regist);
        assertTrue(regist.isFinishing());
        // Only the registration screen finishes; the login screen built by open stays.
        assertFalse(login.isFinishing());
        // Registering is also expected to send a wx_feedback/conv request carrying
        // MOBILEAPP_REGISTER.
        assertTrue(sent("wx_feedback/conv", 0).contains("MOBILEAPP_REGISTER"));
    }

    @Test
    public void aForgottenPasswordIsResetOnlyWithTheCodeThatWasSent() throws Exception {
        Activity forget = open(R.id.forget_psw);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.username, "13900000004");
        int codes = server.lines("member/get_code").size();
        forget.findViewById(R.id.get_verification).performClick();
        // type=find marks a reset code, where registration sends type=reg.
        assertTrue(sent("member/get_code", codes).contains("type=find"));
        ServerStandIn.idle(200);

        type(forget, R.id.first_psw, "newpass1");
        type(forget, R.id.define_psw, "newpass1");
        // 000000 does not match the 246810 sent, so the screen stops before any retrieve request.
        type(forget, R.id.verification, "000000");
        forget.findViewById(R.id.commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/retrieve"));

        type(forget, R.id.verification, "246810");
        // The code is right this time, but the two passwords differ, so again nothing is sent.
        type(forget, R.id.define_psw, "newpass2");
        forget.findViewById(R.id.commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/retrieve"));

        type(forget, R.id.define_psw, "newpass1");
        forget.findViewById(R.id.commit).performClick();
        String retrieve = sent("member/retrieve", 0);
        assertTrue(retrieve, retrieve.contains("username=13900000004") && retrieve.contains("code=246810")
                && retrieve.contains("password=newpass1"));
        until(forget);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void theOldLoginResetsAPasswordWithTheSentCodeAndSendsItOn() throws Exception {
        // The retrieve-password link here starts RetrievePasswordActivity, which is read from the
        // record below.
        Robolectric.buildActivity(LoginRegisterActivity.class).setup().get()
                .findViewById(R.id.login_retrieve_password).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        type(retrieve, R.id.retrieve_password_username, "13900000005");
        int codes = server.lines("member/get_code").size();
        retrieve.findViewById(R.id.retrieve_password_get_verification).performClick();
        assertTrue(sent("member/get_code", codes).contains("type=find"));
        ServerStandIn.idle(200);

        type(retrieve, R.id.retrieve_password_verification, "246810");
        // Next is pressed with the code the server sent; the later retrieve request must still
        // carry this username and code.
        retrieve.findViewById(R.id.retrieve_password_next).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null);
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(reset, R.id.reset_password_password, "newpass3");
        type(reset, R.id.reset_password_repassword, "newpass3");
        int resets = server.lines("member/retrieve").size();
        // The submit control is the last child of ll_layout, so it is clicked by position.
        ViewGroup page = (ViewGroup) reset.findViewById(R.id.ll_layout);
        page.getChildAt(page.getChildCount() - 1).performClick();
        // resets was counted just before the click, so this returns the request that click made.
        String retrieved = sent("member/retrieve", resets);
        assertTrue(retrieved, retrieved.contains("username=13900000005") && retrieved.contains("code=246810")
                && retrieved.contains("password=newpass3"));
    }
}
