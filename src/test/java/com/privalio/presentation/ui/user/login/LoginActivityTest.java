/*
 * Exercises the login screen against a StubServer, opening it the way a caller screen does.
 * loginAndWait types the credentials, presses login and polls until the button is usable again.
 * The tests then read the finishing state, the result code, LoginSession and the server's recorded
 * requests. Each test starts from a reset server and a cleared session, so isLoggedIn reflects
 * only what the test itself did.
 */
package com.privalio.presentation.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.constant.ActivityResult;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // Clearing the session here is what lets the wrong-password test expect isLoggedIn to be
        // false.
        LoginSession.clear(RuntimeEnvironment.getApplication());
    }

    private LoginActivity open() {
        // as CartActivity and the shop screens open it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(caller, null));
        return controller.setup().get();
    }

    /**
     * The login button is disabled while a request is in flight. The loop stops as soon as it is
     * enabled again, or after 200 passes of 50 ms, about 10 s. It sleeps so the background request
     * can finish and idles so the reply's posted work runs. It does not assert, so each test
     * checks the outcome itself.
     */
    private void loginAndWait(LoginActivity activity, String id, String password) throws InterruptedException {
        activity.userIdInputLayout.setText(id);
        activity.passwordInputLayout.setText(password);
        activity.onClickLoginButton();
        for (int i = 0; i < 200 && !activity.findViewById(R.id.login_button).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void memberLogsInWithIdAndPassword() throws Exception {
        LoginActivity activity = open();

        loginAndWait(activity, "kim@example.com", "pass1234");

        assertTrue(activity.isFinishing());
        // A good login finishes with LOGIN_OK and stores the session. The member number 9001 comes
        // from the server's reply and is read back through UserInfo.
        assertEquals(ActivityResult.LOGIN_OK.getCode(), shadowOf(activity).getResultCode());
        assertTrue(LoginSession.isLoggedIn(activity));
        assertEquals("kim@example.com", LoginSession.userId(activity));
        assertEquals("9001", new com.privalio.user.UserInfo(activity, 0).getMemberNo());
        assertEquals("kim@example.com", server.requests("user_login_").get(0).param("user_id"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = open();

        loginAndWait(activity, "kim@example.com", "wrong");

        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.loginErrorTextView.getVisibility());
        // The error text is the server's message shown as it was received, not a local string.
        assertEquals("The ID or password is wrong.", activity.loginErrorTextView.getText().toString());
        assertFalse(LoginSession.isLoggedIn(activity));
    }

    @Test
    public void emptyIdIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();

        // With the id left empty, the click fails locally with the empty-id string and never sends
        // a login request.
        activity.onClickLoginButton();

        assertEquals(activity.getString(R.string.login_error_empty_id), activity.loginErrorTextView.getText().toString());
        assertTrue(server.requests("user_login_").isEmpty());
    }

    @Test
    public void findIdOpensTheFindPageWithItsConfiguration() {
        LoginActivity activity = open();

        activity.onClickFindIdButton();

        // The intent the login screen started is replayed into FindIdPasswordActivity. create()
        // alone is enough to set the toolbar title and start the first page load.
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        com.privalio.presentation.ui.user.findidpassword.FindIdPasswordActivity find = Robolectric
                .buildActivity(com.privalio.presentation.ui.user.findidpassword.FindIdPasswordActivity.class, started)
                .create().get();
        assertFalse(find.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_find_id_password), find.toolbar.getTitleTextView().getText().toString());
        assertEquals("https://www.company.example/mem2/find_id_pw", shadowOf(find.webView).getLastLoadedUrl());
    }
}
