/*
 * Checks that RefreshTokenActivity renews the login token stored in the UserInfo preferences
 * through a request to the StubServer. On success it finishes with RESULT_OK and the new token
 * saved; when the server refuses the key it finishes with RESULT_CANCELED and the old token kept.
 * setUp starts and resets the stub server and clears the login session. keep writes a login, and
 * refresh starts the activity and waits until it finishes.
 */
package com.privalio.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privalio.presentation.ui.user.login.LoginSession;
import com.privalio.user.UserInfo;

import app.core.presentation.ui.common.view.util.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTokenActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The stub server must be running and reset before the activity sends its request.
        StubServer.start().reset();
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        LoginSession.clear(app);
    }

    /**
     * Writes the login state, userId and securityKey the activity sends, plus the token "old", so
     * a renewal can be told apart from no change. commit writes synchronously, so the activity
     * sees the values at once.
     */
    private void keep(String userId, String securityKey) {
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("userId", userId)
                .putString("securityKey", securityKey).putString("Token", "old").commit();
    }

    private RefreshTokenActivity refresh() throws InterruptedException {
        // as a web screen starts it for a result
        RefreshTokenActivity screen = Robolectric.buildActivity(RefreshTokenActivity.class,
                new Intent(app, RefreshTokenActivity.class)).create().get();
        // Up to 200 rounds of 50 ms, ten seconds in all, because the request completes off the
        // main thread. Sleeping before each idle gives the reply time to arrive and post back.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void keptKeyRenewsTheToken() throws Exception {
        keep("kim@example.com", "sk-9001");

        RefreshTokenActivity screen = refresh();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The stub answers key sk-9001 with token-9001, which replaced "old".
        assertEquals("token-9001", app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).getString("Token", null));
    }

    @Test
    public void refusedKeyCancels() throws Exception {
        keep("kim@example.com", "sk-wrong");

        RefreshTokenActivity screen = refresh();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The refused request left the stored token as it was.
        assertEquals("old", app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).getString("Token", null));
    }
}
