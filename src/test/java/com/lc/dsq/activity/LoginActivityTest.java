/*
 * Checks LoginActivity.CheckLoginStartActivity, which takes a host activity and a callback. With
 * no saved uid it returns false and starts LoginActivity, and the callback gets the uid only after
 * a login succeeds. With a saved uid it returns true, calls back at once and starts nothing.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The login gate (CheckLoginStartActivity): logged out it asks for the login and goes on after it; logged in at once. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loggedOutTheLoginOpensAndTheActionRunsAfterIt() throws Exception {
        // This server belongs to this case alone and answers member/login with user 42; it closes
        // when the try ends.
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data(
                "member/login", "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"user_id\":\"42\"}}"))) {
            Activity host = Robolectric.setupActivity(Activity.class);
            final List<String> ran = new ArrayList<String>();
            LoginActivity.LoginCallBack action = new LoginActivity.LoginCallBack() {
                @Override
                public void login(String uid) {
                    ran.add(uid);
                }
            };
            assertFalse(LoginActivity.CheckLoginStartActivity(host, action));
            Intent asked = shadowOf(host).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
            assertTrue(ran.isEmpty());

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
            ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
            login.findViewById(R.id.tv_login).performClick();
            // The login reply arrives asynchronously, so the loop idles in 50 ms steps for up to
            // 10 s until the callback has run. The case then checks it ran once with 42, the uid
            // was saved and the login screen finished.
            long end = System.currentTimeMillis() + 10000;
            while (ran.isEmpty() && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            assertEquals("[42]", ran.toString());
            assertEquals("42", BaseApplication.BasePreferences.readUid());
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void loggedInTheActionRunsAtOnceWithTheUid() {
        BaseApplication.BasePreferences.saveUid("7");
        Activity host = Robolectric.setupActivity(Activity.class);
        final List<String> ran = new ArrayList<String>();
        assertTrue(LoginActivity.CheckLoginStartActivity(host, new LoginActivity.LoginCallBack() {
            @Override
            public void login(String uid) {
                ran.add(uid);
            }
        }));
        // "[7]" shows a single call with the saved uid.
        assertEquals("[7]", ran.toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
