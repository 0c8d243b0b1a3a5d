package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.conn.WeChatLoginGet;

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

/** Log in with a password or an SMS code; sign in with WeChat and bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * The user-42 reply, used for both password and SMS-code login.
     */
    private static final String OK_LOGIN = "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"user_id\":\"42\"}}";
    private static ServerStandIn server;
    /**
     * The data directory path given by ServerStandIn.data and passed to start; reply writes into
     * it.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = ServerStandIn.data("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"code\":\"135790\"}}",
                "member/login_code", OK_LOGIN,
                "We_chat/obtain_zhuce", "{\"code\":200,\"message\":\"绑定成功\",\"data\":{\"user_id\":\"43\"}}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Writes inlet + ".json" under the data directory, so member/login becomes member/login.json.
     * Later requests to that inlet get the new reply.
     */
    private static void reply(String inlet, String json) throws Exception {
        Files.write(Paths.get(data, inlet + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives the intent of the next started activity, or null if none starts within millis.
     */
    private static Intent next(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Returns when the activity is finishing or the time runs out. It does not fail on timeout, so
     * callers assert isFinishing afterwards.
     */
    private static void until(android.app.Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
    }

    /**
     * Gives the inlet's last logged line, or "" when there is none, so contains checks fail
     * instead of throwing.
     */
    private static String last(String inlet) {
        java.util.List<String> lines = server.lines(inlet);
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }

    /** Waits for the request after the given count of the inlet's requests, and gives its line. */
    private static String sent(String inlet, int before) throws InterruptedException {
        // After 5 s it gives up and still returns the last line, which may be an earlier request
        // or "".
        long end = System.currentTimeMillis() + 5000;
        while (server.lines(inlet).size() <= before && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        return last(inlet);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theMyTabAsksForTheLoginAndOpensForTheUserWhoLoggedIn() throws Exception {
        reply("member/login", OK_LOGIN);
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        nav.findViewById(R.id.navigation_my).performClick();
        // With no saved uid, tapping the My tab starts LoginActivity.
        Intent intent = next(2000);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.tv_login).performClick();
        until(login, 5000);
        assertTrue(login.isFinishing());
        assertEquals("42", BaseApplication.BasePreferences.readUid());
        String sent = last("member/login ");
        assertTrue(sent, sent.contains("username=13800000001") && sent.contains("password=secret1"));
        // After login the My page asks member/my_list for user 42.
        assertTrue(server.await("member/my_list", 5000));
        assertTrue(last("member/my_list").contains("user_id=42"));
    }

    @Test
    public void aRefusedOrTooShortPasswordKeepsTheUserOnTheLoginScreen() throws Exception {
        // From here the server refuses any password with code 400.
        reply("member/login", "{\"code\":400,\"message\":\"密码错误\",\"data\":{}}");
        int before = server.lines("member/login ").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "13800000001");
        // A five-character password is rejected before any request; the unchanged request count
        // shows nothing was sent.
        type(login, R.id.login_password, "12345");
        login.findViewById(R.id.tv_login).performClick();
        ServerStandIn.idle(300);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.lines("member/login ").size());

        type(login, R.id.login_password, "wrong12");
        login.findViewById(R.id.tv_login).performClick();
        long end = System.currentTimeMillis() + 5000;
        // showedToast matches any toast shown so far, not just the latest.
        while (!ShadowToast.showedToast("密码错误") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertFalse(login.isFinishing());
        // The refused login saves no uid, so readUid gives "".
        assertEquals("", BaseApplication.BasePreferences.readUid());
    }

    @Test
    public void anSmsCodeLogsInOnlyAValidPhoneNumber() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_verification_code_login).performClick();
        Intent intent = next(1000);
        assertEquals(VerificationCodeActivity.class.getName(), intent.getComponent().getClassName());
        VerificationCodeActivity sms = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();

        int before = server.lines("member/get_code").size();
        // 12800000001 fails the phone format check while 13800000001 passes, and no code is
        // requested for the bad number.
        type(sms, R.id.username, "12800000001");
        sms.findViewById(R.id.get_verification).performClick();
        ServerStandIn.idle(300);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.lines("member/get_code").size());

        type(sms, R.id.username, "13800000001");
        sms.findViewById(R.id.get_verification).performClick();
        // The code request is marked type=login, and afterwards the button stays disabled.
        assertTrue(sent("member/get_code", before).contains("type=login"));
        ServerStandIn.idle(300);
        assertFalse(sms.findViewById(R.id.get_verification).isEnabled());

        type(sms, R.id.verification, "135790");
        sms.findViewById(R.id.commit).performClick();
        until(sms, 5000);
        assertTrue(sms.isFinishing());
        // The typed code goes to member/login_code, and its reply logs in user 42.
        assertTrue(last("member/login_code").contains("code=135790"));
        assertEquals("42", BaseApplication.BasePreferences.readUid());
    }

    @Test
    public void weChatSignInNeedsWeChatAndBindsAPhoneWithTheSmsCode() throws Exception {
        // The one-element array lets the anonymous callback record the uid it receives. The login
        // screen the gate starts is picked up by next.
        final String[] gate = new String[1];
        LoginActivity.CheckLoginStartActivity(Robolectric.setupActivity(android.app.Activity.class), new LoginActivity.LoginCallBack() {
            @Override
            public void login(String uid) {
                gate[0] = uid;
            }
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(1000)).setup().get();
        login.findViewById(R.id.wx).performClick();
        ServerStandIn.idle(200);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing com.tencent.mm gets past the install check, but authorisation still fails
        // here. The toast says 授权失败 and we_chat/obtain is never requested.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.wx).performClick();
        ServerStandIn.idle(300);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("we_chat/obtain"));

        // we_chat/obtain answering 403 (no account for this WeChat user) opens the bind screen with it
        WeChatLoginGet.Info info = new WeChatLoginGet.Info();
        info.code = 403;
        info.unionid = "union-9";
        info.nickname = "小明";
        info.headimgurl = "";
        info.sex = "1";
        // The bind screen is started directly with that info.
        WechatLoginActivity bind = Robolectric.buildActivity(WechatLoginActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        type(bind, R.id.username, "13800000002");
        int codes = server.lines("member/get_code").size();
        bind.findViewById(R.id.get_verification).performClick();
        // Waits for the code request before the code is typed.
        sent("member/get_code", codes);
        ServerStandIn.idle(200);
        type(bind, R.id.verification, "135790");
        type(bind, R.id.first_psw, "secret2");
        bind.findViewById(R.id.agree).performClick();
        bind.findViewById(R.id.commit).performClick();
        assertTrue(server.await("We_chat/obtain_zhuce", 5000));
        // Binding also closes the login screen that the gate opened, and until waits for that.
        until(login, 3000);
        String sent = last("We_chat/obtain_zhuce");
        assertTrue(sent, sent.contains("unionid=union-9") && sent.contains("tel=13800000002"));
        assertEquals("43", BaseApplication.BasePreferences.readUid());
        // The gate callback from the start receives 43, the uid from the bind reply.
        assertEquals("43", gate[0]);
        assertTrue(bind.isFinishing() && login.isFinishing());
    }
}
