/*
 * Exercises the profile screen against the stub server with a saved login. It covers loading the
 * member, saving a new nickname, certifying a new phone number before it can be saved, and the
 * resend and timeout rules for the code. Each test opens the screen and waits until the presenter
 * holds the member info. It acts through real view clicks, then waits on server request counts or
 * view state. Reopening the screen after a save shows that the change was stored on the server,
 * not only kept on the open screen.
 */
package com.privalio.ui.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privalio.constant.RequestCodes;
import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.privalio.ui.user.register.UserPhoneCertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.presentation.ui.common.view.util.ViewUtils;
import stubs.server.StubServer;

/** The profile screen, opened as the drawer opens it, shows the stand-in's member and saves its changes there. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started and reset for each test, so the request lists count only this test's calls.
        server = StubServer.start();
        server.reset();
        ViewUtils.init(RuntimeEnvironment.getApplication()); // the member's repository reads this test's login
        // Saves the login before any screen is built, so the member loaded on open belongs to this
        // login.
        LoginSession.save(RuntimeEnvironment.getApplication(), new LoginRequest().login("kim@example.com", "pass1234"));
    }

    @After
    public void runPosted() {
        // Runs anything still posted to the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserProfileActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // setup returns before the member arrives from the server, so the screen is handed back
        // only once the presenter holds it.
        waitFor(() -> activity.presenter.getUserInfo() != null);
        return activity;
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round. Unlike a
     * plain poll, it fails with "timed out" when the condition never holds. An interrupt is
     * rethrown as an unchecked exception.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void save(UserProfileActivity activity) {
        // The count taken before the tap lets the wait see this save's own request even when
        // earlier saves were recorded. The wait also needs the progress view gone, so the reply
        // has been handled.
        int before = server.requests("mem2/modify").size();
        activity.privalioToolbar.getMenuTextButton().performClick();
        waitFor(() -> server.requests("mem2/modify").size() > before && activity.progressView.getVisibility() == View.GONE);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMemberAndSavesANewNickname() {
        UserProfileActivity activity = open();
        assertEquals("kim", activity.mNicknameEditText.getText().toString());
        assertEquals("kim@example.com", activity.mEmailTextView.getText().toString());
        assertEquals("01000000001", activity.mUserPhoneCertView.getPhoneNumber());
        assertEquals(UserPhoneCertView.CertStatus.CERTIFIED, activity.mUserPhoneCertView.status);

        activity.mNicknameEditText.setText("kimchi");
        save(activity);
        // The screen reports the update through its result code once the save is done.
        waitFor(() -> shadowOf(activity).getResultCode() == RequestCodes.UpdateRequest.UpdateResult.UPDATE_MEMBER_INFO.getValue());

        // A fresh screen loads the member from the server again, so the new nickname must come
        // from the saved data.
        assertEquals("kimchi", open().mNicknameEditText.getText().toString());
    }

    @Test
    public void aNewPhoneNumberIsSavedOnlyOnceCertified() {
        UserProfileActivity activity = open();
        UserPhoneCertView cert = activity.mUserPhoneCertView;
        click(cert.mRecertifyPhoneNumberButton);
        cert.setPhoneNumber("010-1234-5678");
        // Recertifying drops the certified state, so validation fails until the new number is
        // certified.
        assertTrue(!activity.validatePhoneCert());

        click(cert.mSendCertNumberButton);
        waitFor(() -> cert.status == UserPhoneCertView.CertStatus.WAITING_CERT_NUMBER);
        // The typed dashes are removed before sending, so addr carries digits only.
        assertEquals("01012345678", server.requests("mem2/cert_snd").get(0).param("addr"));

        // The wrong code must be refused with the caution text shown. The second attempt, 123456,
        // is then accepted.
        cert.mCertNumberEditText.setText("000000");
        click(cert.findViewById(com.renrinex.R.id.certify_cert_number));
        waitFor(() -> cert.mPhoneCertCautionTextView.getVisibility() == View.VISIBLE);
        assertEquals("The certification code is wrong.", cert.mPhoneCertCautionTextView.getText().toString());

        cert.mCertNumberEditText.setText("123456");
        click(cert.findViewById(com.renrinex.R.id.certify_cert_number));
        waitFor(() -> cert.status == UserPhoneCertView.CertStatus.CERTIFIED);

        save(activity);
        // The saved mobile number is the certified one, in digits only.
        assertEquals("01012345678", server.requests("mem2/modify").get(0).param("mobile"));
        assertEquals("01012345678", open().mUserPhoneCertView.getPhoneNumber());
    }

    @Test
    public void aCodeIsSentAgainOnlyAfterAMinuteAndRunsOutAfterFive() {
        UserPhoneCertView cert = open().mUserPhoneCertView;
        click(cert.mRecertifyPhoneNumberButton);
        cert.setPhoneNumber("01098765432");
        click(cert.mSendCertNumberButton);
        waitFor(() -> cert.status == UserPhoneCertView.CertStatus.WAITING_CERT_NUMBER);

        // A resend right after the first send is refused with the one-minute caution, and no
        // second send request goes out.
        click(cert.mResendCertNumberButton);
        assertEquals("You can ask for a new code after 1 minute.", cert.mPhoneCertCautionTextView.getText().toString());
        assertEquals(1, server.requests("mem2/cert_snd").size());

        // Moves the main looper's clock five minutes ahead, which runs the countdown's posted
        // ticks down to 0:00. After that, the resend button sends again.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("0:00", cert.mCertNumberTimeoutTextView.getText().toString());
        click(cert.mResendCertNumberButton);
        waitFor(() -> server.requests("mem2/cert_snd").size() == 2);
    }
}
