package com.lc.dsq.kotlin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lc.dsq.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logged in means a user id is stored; clearing it (log out) logs out. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void loggedInFollowsTheStoredUserId() {
        assertFalse(UserUtil.Companion.isLogin());
        BaseApplication.BasePreferences.saveUid("7");
        assertTrue(UserUtil.Companion.isLogin());
        BaseApplication.BasePreferences.saveUid("");
        assertFalse(UserUtil.Companion.isLogin());
    }
}
