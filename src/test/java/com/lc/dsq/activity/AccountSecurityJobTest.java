package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Account security: set, change or reset the payment password, change the login password or the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    /**
     * Started once for the class, so its request log also holds the lines of every test that ran
     * before.
     */
    private static ServerStandIn server;
    /**
     * The temporary data folder the server was started with; payPass writes into it between tests.
     */
    private static String data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = ServerStandIn.data(
                "member/create_payment_code", "{\"code\":200,\"message\":\"设置成功\",\"data\":{}}",
                "member/payment_code", "{\"code\":200,\"message\":\"验证成功\",\"data\":{}}",
                "member/update_payment_code", "{\"code\":200,\"message\":\"修改成功\",\"data\":{}}",
                "member/update_pass", "{\"code\":200,\"message\":\"修改成功\",\"data\":{}}",
                "member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"code\":\"482916\"}}",
                "member_coupon/integral", "{\"code\":200,\"data\":{\"integral\":\"300\",\"percent\":2}}",
                "member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}");
        server = ServerStandIn.start(data);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Rewrites the member/my_list reply in the live data folder with the given pay_pass value,
     * before the security screen opens; "0" leads to ForgetPswActivity and "1" to
     * ChangePswActivity, as the first two tests assert.
     */
    private static void payPass(String value) throws Exception {
        // A no-op here, since data() already made member/ for the other replies.
        Files.createDirectories(Paths.get(data, "member"));
        Files.write(Paths.get(data, "member/my_list.json"), ("{\"code\":200,\"message\":\"\",\"data\":{\"pay_pass\":\""
                + value + "\"}}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Waits up to millis for a started screen and builds it through setup; when none comes the
     * intent stays null and getComponent throws NullPointerException, which fails the test.
     */
    private static Activity next(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /**
     * Waits up to 5 s for the inlet, then returns its latest request line, since the shared log
     * may hold lines from earlier tests; with none it returns an empty string, so every contains
     * check fails with it as the message.
     */
    private static String sent(String inlet) throws InterruptedException {
        server.await(inlet, 5000);
        List<String> lines = server.lines(inlet);
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }

    /**
     * Types a whole code at once into the first child of the pad view with that id, which must be
     * an EditText; the set and change tests call it once to enter a code and again to confirm it.
     */
    private static void pin(Activity a, int id, String digits) throws InterruptedException {
        ((EditText) ((ViewGroup) a.findViewById(id)).getChildAt(0)).setText(digits);
        ServerStandIn.idle(100);
    }

    /**
     * Idles up to 5 s until the activity is finishing; it returns either way, and the caller
     * asserts isFinishing.
     */
    private static void until(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
    }

    @Test
    public void aUserWithoutAPaymentPasswordSetsOneTypedTwice() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        payPass("0");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.accountsecurity_changepay).performClick();
        Activity set = next(5000);
        assertTrue(set instanceof ForgetPswActivity);
        assertTrue(ShadowToast.showedToast("请先设置密码"));

        pin(set, R.id.reset_pswedittext, "135790");
        // A confirmation that differs from the first entry must show the mismatch toast and send
        // nothing.
        pin(set, R.id.reset_pswedittext, "135791");
        assertEquals("两次密码输入不相同,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/create_payment_code"));
        // Typed twice alike, the code goes out together with the saved uid 7.
        pin(set, R.id.reset_pswedittext, "135790");
        pin(set, R.id.reset_pswedittext, "135790");
        String create = sent("member/create_payment_code");
        assertTrue(create, create.contains("user_id=7") && create.contains("pay_pass=135790"));
        until(set);
        assertTrue(set.isFinishing());
    }

    @Test
    public void anExistingPaymentPasswordIsCheckedBeforeItChanges() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        payPass("1");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.accountsecurity_changepay).performClick();
        Activity change = next(5000);
        assertTrue(change instanceof ChangePswActivity);
        // The old code is checked first, through member/payment_code.
        pin(change, R.id.changepsw_pswedittext, "111111");
        assertTrue(sent("member/payment_code").contains("pay_pass=111111"));
        // Lets the check's reply arrive before the new code is typed.
        ServerStandIn.idle(200);
        pin(change, R.id.changepsw_pswedittext, "222222");
        pin(change, R.id.changepsw_pswedittext, "222222");
        String update = sent("member/update_payment_code");
        // The update carries both the old code checked above and the new one.
        assertTrue(update, update.contains("pay_pass=111111") && update.contains("new_pass=222222"));
        until(change);
        assertTrue(change.isFinishing());
    }

    @Test
    public void aNewLoginPasswordMustBeConfirmedAndThenAsksForTheLoginAgain() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.accountsecurity_changeloginpsw).performClick();
        Activity change = next(1000);
        assertTrue(change instanceof ChangeLoginPswActivity);
        ((EditText) change.findViewById(R.id.changeloginpsw_oldpsw)).setText("oldpass");
        ((EditText) change.findViewById(R.id.changeloginpsw_newpsw)).setText("newpass");
        ((EditText) change.findViewById(R.id.changeloginpsw_affirmpsw)).setText("newpasx");
        // The confirmation differs by one letter, so the screen must refuse with a toast before
        // any request goes out.
        change.findViewById(R.id.changeloginpsw_ok).performClick();
        ServerStandIn.idle(100);
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/update_pass"));

        ((EditText) change.findViewById(R.id.changeloginpsw_affirmpsw)).setText("newpass");
        change.findViewById(R.id.changeloginpsw_ok).performClick();
        String update = sent("member/update_pass");
        assertTrue(update, update.contains("user_id=7") && update.contains("password=oldpass") && update.contains("new_pass=newpass"));
        // After the update the app opens the login screen and the saved uid reads back as empty.
        Activity login = next(5000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", BaseApplication.BasePreferences.readUid());
    }

    /**
     * Counts the get_code lines before the tap, so earlier requests in the shared log don't count,
     * waits up to 5 s for one more, idles 200 ms for its reply, then types the code and commits.
     */
    private static void code(Activity a, int get, int field, String typed, int commit) throws Exception {
        int sent = server.lines("member/get_code").size();
        a.findViewById(get).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (server.lines("member/get_code").size() == sent && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        ServerStandIn.idle(200);
        ((EditText) a.findViewById(field)).setText(typed);
        a.findViewById(commit).performClick();
        ServerStandIn.idle(100);
    }

    @Test
    public void theBoundPhoneAndAForgottenPayPasswordTakeOnlyTheSmsCodeThatWasSent() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveUsername("13900000006");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.accountsecurity_changephone).performClick();
        Activity old = next(1000);
        assertTrue(old instanceof ChangeBindPhoneActivity);
        // The stub's get_code reply carries 482916, so "200" is refused with a toast.
        code(old, R.id.get_verification, R.id.verification, "200", R.id.commit);
        assertEquals("手机号验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) old.findViewById(R.id.verification)).setText("482916");
        old.findViewById(R.id.commit).performClick();
        // With the old phone verified, the same screen class opens again for the new phone.
        Activity fresh = next(1000);
        assertTrue(fresh instanceof ChangeBindPhoneActivity);
        ((EditText) fresh.findViewById(R.id.phone)).setText("13900000016");
        code(fresh, R.id.get_verification, R.id.verification, "482916", R.id.commit);
        // member/update_phone has no reply file, so the server answers with its success envelope;
        // the request must carry both phones and the code for each.
        String update = sent("member/update_phone");
        assertTrue(update, update.contains("phone=13900000006") && update.contains("code=482916")
                && update.contains("new_phone=13900000016") && update.contains("new_code=482916"));

        // the pay password pad of converting points offers the reset
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The integral reply must arrive before the value is tapped.
        assertTrue(server.await("member_coupon/integral", 5000));
        ServerStandIn.idle(300);
        points.findViewById(R.id.tv_value).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_account)).setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // The my_balance reply, with pay_pass "1", is awaited before the latest dialog is read as
        // the password pad holding keyword_forgetpsw.
        assertTrue(server.await("member/my_balance", 5000));
        ServerStandIn.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.keyword_forgetpsw).performClick();
        Activity verify = next(1000);
        assertTrue(verify instanceof ForgetPswPhoneVerActivity);
        ((EditText) verify.findViewById(R.id.forgetpswver_phone)).setText("13900000006");
        // Same check as for the phone: a wrong code is refused, the stub's 482916 goes through.
        code(verify, R.id.forgetpswver_phone_get_verification, R.id.forgetpswver_phone_verification, "200",
                R.id.forgetpswver_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.forgetpswver_phone_verification)).setText("482916");
        verify.findViewById(R.id.forgetpswver_register).performClick();
        Activity reset = next(1000);
        assertTrue(reset instanceof ForgetPswActivity);
        // getIntExtra falls back to 0, so a missing type extra fails this check as well as a wrong
        // one.
        assertEquals(1, reset.getIntent().getIntExtra("type", 0));
    }
}
