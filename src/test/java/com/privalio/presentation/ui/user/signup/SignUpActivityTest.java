/*
 * Walks the whole sign-up flow as the login screen's sign-up button opens it: terms, email id and
 * password, phone certification, nickname and birthday, then the result step. Steps are fragments
 * swapped into one container and often arrive after a short delay. top() reads the current step
 * and await() polls with the clock advanced until a condition holds. open() keeps the opening
 * login screen and its intent, so the sign-up result can be fed back to it. The end-to-end test
 * then checks that the new id logs in.
 */
package com.privalio.presentation.ui.user.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.user.login.LoginActivity;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.presentation.ui.user.signup.phone.PhoneCertificationFragment;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.presentation.ui.user.signup.SignUpPresenter;
import app.core.presentation.ui.user.signup.email.EmailIdFragment;
import app.core.presentation.ui.user.signup.result.SignUpResultFragment;
import app.core.presentation.ui.user.signup.type.SignUpTypeFragment;
import app.main.constant.ActivityResult;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test begins signed out with an empty request log on the server.
        server = StubServer.start();
        server.reset();
        LoginSession.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Kept across the test so the sign-up's result can be delivered back to the login screen that
     * started it.
     */
    private LoginActivity login;
    private Intent signUpIntent;

    /** As the login screen's sign-up button opens it. */
    private SignUpActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(caller, null)).setup().get();
        login.findViewById(R.id.sign_up_button).performClick();
        signUpIntent = shadowOf(login).getNextStartedActivity();
        // visible() makes the activity's window visible after setup, before the first step is
        // used.
        return Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().visible().get();
    }

    /**
     * Up to 200 passes of 50 ms. idleFor advances the looper clock as well as running due tasks,
     * so steps posted with a delay actually appear. The final assertion fails the test on timeout,
     * so callers need no check of their own.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // steps come in after a short delay
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Fragment> T top(SignUpActivity activity, Class<T> type) {
        // Idling first commits any pending fragment transaction, so the container holds the
        // current step. A different step type gives null instead of a ClassCastException.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return type.isInstance(f) ? type.cast(f) : null;
    }

    private static void agreeToAllTerms(SignUpActivity activity) {
        RecyclerView list = activity.findViewById(R.id.termsRecyclerview);
        // An unlaid RecyclerView has no child views. Exact 1080×1920 specs plus a layout create
        // the rows, including the agree-all checkbox, before they are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.agreeAllTermsCheckbox).performClick();
        // The agree-all click is processed before next is pressed, so next sees every term
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.termsNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterId(SignUpActivity activity, String id, String password) {
        EmailIdFragment step = top(activity, EmailIdFragment.class);
        step.emailIdInputLayout.setText(id);
        step.passwordInputLayout.setText(password);
        // The confirmation repeats the password so only the id and password rules decide whether
        // the step accepts.
        step.passwordConfirmInputLayout.setText(password);
        step.nextButton.performClick();
    }

    private static PhoneCertificationFragment sendAuthNumber(SignUpActivity activity, String mobile) throws Exception {
        await(() -> top(activity, SignUpTypeFragment.class) != null);
        PhoneCertificationFragment step = top(activity, SignUpTypeFragment.class);
        step.phoneNumberInputLayout.setText(mobile);
        step.authNumberGetButton.performClick();
        // The completion button turning enabled is the sign that the number was sent. The step is
        // returned so the caller can type the code.
        await(step.completionButton::isEnabled);
        return step;
    }

    @Test
    public void newMemberSignsUpThroughTheStepsAndLogsInWithTheNewId() throws Exception {
        SignUpActivity activity = open();

        agreeToAllTerms(activity);
        enterId(activity, "park@example.com", "secret123");
        PhoneCertificationFragment phone = sendAuthNumber(activity, "010-1234-5678");
        // 123456 is the code the server accepts. Other tests show a different one refused.
        phone.authNumberInputLayout.setText("123456");
        phone.completionButton.performClick();
        await(() -> top(activity, UserNicknameInputFragment.class) != null);
        UserNicknameInputFragment profile = top(activity, UserNicknameInputFragment.class);
        profile.nicknameEditText.setText("park");
        profile.birthdayDateInputLayout.setText("19950305");
        profile.completionButton.performClick();
        await(() -> top(activity, SignUpResultFragment.class) != null);

        // the stand-in keeps the member, and the sign-up logged it in
        assertEquals("park@example.com", LoginSession.userId(activity));
        StubServer.Request reg = server.requests("mem2/reg").get(0);
        // The mobile number is sent as digits only: the typed 010-1234-5678 arrives as
        // 01012345678.
        assertEquals("01012345678", reg.param("mobile"));
        assertEquals("park", reg.param("nick"));
        // The start button on the result step finishes the sign-up activity.
        activity.findViewById(R.id.signup_result_start_button).performClick();
        assertTrue(activity.isFinishing());
        // the login screen that opened the sign-up closes as logged in
        shadowOf(login).receiveResult(signUpIntent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(ActivityResult.LOGIN_OK.getCode(), shadowOf(login).getResultCode());

        // and the new id logs in on the login screen
        LoginSession.clear(activity);
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(activity, null)).setup().get();
        login.userIdInputLayout.setText("park@example.com");
        login.passwordInputLayout.setText("secret123");
        login.onClickLoginButton();
        await(login::isFinishing);
        assertEquals(ActivityResult.LOGIN_OK.getCode(), shadowOf(login).getResultCode());
    }

    @Test
    public void passwordRule() {
        // null means the input passes. abcdefgh has no digit and ab12 is only four characters, so
        // both break the password rule. abcd1235 differs from its confirmation, and park has no @,
        // so it fails the email format check.
        assertNull(SignUpPresenter.signUpInfoError("a@b.com", "abcd1234", "abcd1234"));
        assertEquals(Integer.valueOf(R.string.signup_password_rule), SignUpPresenter.signUpInfoError("a@b.com", "abcdefgh", "abcdefgh"));
        assertEquals(Integer.valueOf(R.string.signup_password_rule), SignUpPresenter.signUpInfoError("a@b.com", "ab12", "ab12"));
        assertEquals(Integer.valueOf(R.string.signup_password_mismatch), SignUpPresenter.signUpInfoError("a@b.com", "abcd1234", "abcd1235"));
        assertEquals(Integer.valueOf(R.string.signup_email_id_format), SignUpPresenter.signUpInfoError("park", "abcd1234", "abcd1234"));
    }

    @Test
    public void takenIdStaysOnTheIdStep() throws Exception {
        SignUpActivity activity = open();
        agreeToAllTerms(activity);

        enterId(activity, "kim@example.com", "secret123");
        // The id used here already exists on the server. The id check answers with the taken
        // message in the error snackbar, and the flow stays on the email step.
        await(() -> activity.getString(R.string.signup_email_id_taken).equals(activity.errorSnackBar.errorTextView.getText().toString()));

        assertNotNull(top(activity, EmailIdFragment.class));
    }

    @Test
    public void wrongCertificationNumberIsRefused() throws Exception {
        SignUpActivity activity = open();
        agreeToAllTerms(activity);
        enterId(activity, "park@example.com", "secret123");
        PhoneCertificationFragment phone = sendAuthNumber(activity, "01012345678");

        phone.authNumberInputLayout.setText("999999");
        phone.completionButton.performClick();
        // The wait covers both the certification check request and the button's return to enabled.
        // Checking only the button could pass before the request was ever sent.
        await(() -> !server.requests("mem2/cert_chk").isEmpty() && phone.completionButton.isEnabled());

        // The refusal text under the code field is the message from the server, and the flow stays
        // on the phone step.
        assertEquals("The certification number does not match.", phone.authNumberInputLayout.errorTextView.getText().toString());
        assertNotNull(top(activity, SignUpTypeFragment.class));
    }
}
