/*
 * Tests leaving the service: the member ticks every notice row in the list, taps the leave row,
 * and confirms with the password in a ListDialog. The StubServer answers the leave request. row()
 * and passwordField() lay out their lists so the rows exist before clicks or lookups, and
 * waitFor() polls the main looper. Tests that need a member call logIn() first, and otherwise the
 * screen opens signed out.
 */
package com.privalio.presentation.ui.user.unregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.config.ResultCode;
import app.lib.design.component.common.dialog.ListDialog;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserUnregisterActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // Every test starts signed out; only the tests that call logIn() have a session.
        LoginSession.clear(RuntimeEnvironment.getApplication());
    }

    /** Runs what the clicks posted (ButterKnife's re-enable of clicks), so the next test's clicks count. */
    @org.junit.After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void logIn() throws Exception {
        // The saved login is what later gives the leave request member number 9001.
        LoginSession.save(RuntimeEnvironment.getApplication(), new LoginRequest().login("kim@example.com", "pass1234"));
    }

    /** As the profile screen opens it (UserProfileActivity, request 10180). */
    private UserUnregisterActivity open() {
        // A plain Activity builds the explicit intent the way a calling screen would.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(profile, UserUnregisterActivity.class);
        return Robolectric.buildActivity(UserUnregisterActivity.class, intent).setup().get();
    }

    private static RecyclerView.ViewHolder row(UserUnregisterActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.termsRecyclerview);
        // measure(0, 0) passes UNSPECIFIED with size 0 on both axes. The layout then gives the
        // list real bounds, so the rows it lays out get ViewHolders.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s, without asserting, so the caller checks the
     * outcome afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static EditText passwordField(Dialog dialog) {
        // The password field sits inside the dialog's list, so that list is laid out first or
        // findViewById would find nothing.
        RecyclerView list = dialog.findViewById(R.id.contentRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return dialog.findViewById(R.id.dialogPasswordEditText);
    }

    private ListDialog tickAllAndLeave(UserUnregisterActivity activity) {
        // Rows 0 to 2 are the notices and each must be ticked. Row 3 is the leave action that
        // opens the password dialog.
        for (int i = 0; i < 3; i++) {
            row(activity, i).itemView.performClick();
        }
        row(activity, 3).itemView.performClick();
        return (ListDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberLeavesWithThePassword() throws Exception {
        logIn();
        UserUnregisterActivity activity = open();

        ListDialog dialog = tickAllAndLeave(activity);
        passwordField(dialog).setText("pass1234");
        dialog.findViewById(R.id.dialogPositiveButton).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Leaving finishes with the UNREGISTER result, ends the session, and sends the member
        // number from the login as mem.
        assertEquals(ResultCode.UNREGISTER.getCode(), shadowOf(activity).getResultCode());
        assertFalse(LoginSession.isLoggedIn(activity));
        assertEquals("9001", server.requests("user_leave_").get(0).param("mem"));
    }

    @Test
    public void wrongPasswordKeepsTheAccount() throws Exception {
        logIn();
        UserUnregisterActivity activity = open();

        ListDialog dialog = tickAllAndLeave(activity);
        passwordField(dialog).setText("wrong");
        dialog.findViewById(R.id.dialogPositiveButton).performClick();
        // The toast appears only after the server's reply, so the wait covers both the request and
        // the toast.
        waitFor(() -> !server.requests("user_leave_").isEmpty() && ShadowToast.getLatestToast() != null);

        assertFalse(activity.isFinishing());
        assertEquals("The password does not match.", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginSession.isLoggedIn(activity));
    }

    @Test
    public void leavingWaitsForEveryNotice() throws Exception {
        logIn();
        UserUnregisterActivity activity = open();

        // With only the first notice ticked, the leave row stays disabled, so clicking it opens no
        // password dialog.
        row(activity, 0).itemView.performClick();
        row(activity, 3).itemView.performClick();

        assertFalse(ShadowDialog.getLatestDialog() instanceof ListDialog);
        assertFalse(row(activity, 3).itemView.isEnabled());
    }

    @Test
    public void signedOutMemberIsAskedToLogInAgain() {
        UserUnregisterActivity activity = open();

        // Without a session, opening the screen raises a dialog at once and sends no leave
        // request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(server.requests("user_leave_").isEmpty());
    }
}
