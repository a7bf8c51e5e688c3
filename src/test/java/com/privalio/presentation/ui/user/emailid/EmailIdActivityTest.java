/*
 * Drives the screen that turns a member's email into their id, talking to a StubServer that
 * records each request by path. setUp saves a logged-in session, and the screen sends that id
 * along with the new email. The valid case waits for the request to come back. The invalid case
 * checks that validation stops the request before anything is sent.
 */
package com.privalio.presentation.ui.user.emailid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.presentation.ui.common.view.util.ViewUtils;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmailIdActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // ViewUtils is given the application before any screen is built. The saved session
        // supplies the current id that the request later sends as edit_id.
        ViewUtils.init(RuntimeEnvironment.getApplication());
        LoginSession.save(RuntimeEnvironment.getApplication(), new LoginRequest().login("kim@example.com", "pass1234"));
    }

    /** Runs what the clicks posted (ButterKnife's re-enable of clicks), so the next test's clicks count. */
    @org.junit.After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void memberMakesAnEmailTheId() throws Exception {
        EmailIdActivity activity = Robolectric.buildActivity(EmailIdActivity.class).setup().get();

        activity.emailIdEditText.setText("kim.new@example.com");
        activity.findViewById(R.id.email_id_change_button).performClick();
        // The request completes off the main thread, so this polls up to 200 times at 25 ms, about
        // 5 s. Each pass idles the looper so the reply's callback can finish the activity.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first captured edit request carries the typed email and the id from the saved
        // session, not the new one.
        assertEquals("kim.new@example.com", server.requests("user_edit_").get(0).param("edit_email"));
        assertEquals("kim@example.com", server.requests("user_edit_").get(0).param("edit_id"));
    }

    @Test
    public void notAnEmailIsRefusedBeforeAnyRequest() {
        EmailIdActivity activity = Robolectric.buildActivity(EmailIdActivity.class).setup().get();

        activity.emailIdEditText.setText("kim-at-example");
        activity.findViewById(R.id.email_id_change_button).performClick();

        // The format check runs on the click itself, so no wait is needed before asserting that
        // nothing reached the server.
        assertFalse(activity.isFinishing());
        assertTrue(server.requests("user_edit_").isEmpty());
    }
}
