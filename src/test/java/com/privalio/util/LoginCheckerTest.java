/*
 * Checks the login gate with real activities and the user preferences file. A stored login passes
 * through at once. With no login, the login screen starts and the outcome is reported only after
 * its result. A login flag without a token does not count. Outcomes are gathered in a list, so the
 * tests can count how often the callback ran and with what status.
 */
package com.privalio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.privalio.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    /**
     * Writes the login flag and token into the user info file that the checker reads. commit
     * writes synchronously, so the check made right after sees the values.
     */
    private static void keepLogin(Context context, boolean loggedIn, String token) {
        context.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", loggedIn).putString("Token", token).commit();
    }

    @Test
    public void signedInMemberGoesOnAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        keepLogin(activity, true, "token-1");
        List<LoginChecker.LoginStatus> heard = new ArrayList<>();

        new LoginChecker(activity).check(activity, heard::add);

        // Exactly one callback, made within check itself, since no screen has to be started.
        assertEquals(1, heard.size());
        assertEquals(LoginChecker.LoginStatus.LOGGED_IN_ALREADY, heard.get(0));
    }

    @Test
    public void loginScreenOpensAndItsOutcomeIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        keepLogin(activity, false, "");
        List<LoginChecker.LoginStatus> heard = new ArrayList<>();

        new LoginChecker(activity).check(activity, heard::add);

        ShadowActivity shadow = shadowOf(activity);
        Intent login = shadow.getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginChecker.LOGIN_SCREEN, login.getComponent().getClassName());
        // Nothing is reported while the login screen is still open.
        assertTrue(heard.isEmpty());

        // The preferences are updated before the result is delivered, so the checker finds a
        // logged-in member when it handles RESULT_OK. It then reports LOGGED_IN, which is distinct
        // from LOGGED_IN_ALREADY.
        keepLogin(activity, true, "token-2");
        shadow.receiveResult(login, Activity.RESULT_OK, null);

        assertEquals(1, heard.size());
        assertEquals(LoginChecker.LoginStatus.LOGGED_IN, heard.get(0));
    }

    @Test
    public void loginFlagWithoutTokenIsNotSignedIn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        keepLogin(activity, true, "");

        // The flag alone is not enough: an empty token makes isLoggedIn false.
        assertEquals(false, new LoginChecker(activity).isLoggedIn());
    }
}
