/*
 * Runs the login screen. onClickLoginButton checks the fields, locks the button, and runs the
 * request on a single background thread. The answer is posted back to the main thread's Handler
 * into onLoginAnswered, which shows an error or saves the session and finishes with LOGIN_OK. The
 * loggingIn flag and the disabled button keep one request in flight at a time. The SNS, find and
 * sign-up handlers are separate paths that each either finish with LOGIN_OK or show a snackbar.
 */
package com.privalio.presentation.ui.user.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.ui.user.findidpassword.FindIdPasswordActivity;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.inputlayout.LoginInputLayout;
import com.renrinex.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.constant.ActivityResult;
import stubs.signin.SnsSignIn;

/**
 * 로그인 화면: id and password log in against the member host; a successful login is kept in
 * {@link LoginSession} and answered with {@link ActivityResult#LOGIN_OK}. The SNS buttons go to the
 * SNS sign-in (not rebuilt here), find id/password to its web page, sign-up to its screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The extra is added only when createIntent gets a non-null from; nothing in this class reads
     * it back.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    /**
     * The sign-up screen is started by class name, so if it cannot be resolved,
     * startActivityForResult throws ActivityNotFoundException, which onSignUpButtonClicked
     * catches.
     */
    static final String SIGN_UP_SCREEN = "com.privalio.presentation.ui.user.signup.SignUpActivity";
    /**
     * Matched in onActivityResult so that only the sign-up's answer can end the login.
     */
    static final int REQUEST_SIGN_UP = 7001;
    /** The sign-up's answer: true when it ended with the new member logged in. */
    static final String SIGN_UP_LOGGED_IN = "com.privalio.presentation.ui.user.signup.IS_LOGGED_IN";

    public PrivalioToolbar toolbar;
    public LoginInputLayout userIdInputLayout;
    public LoginInputLayout passwordInputLayout;
    public TextView loginErrorTextView;
    public ErrorSnackBar errorSnackBar;
    public View naverLoginButton;
    public View appleLoginButton;

    /**
     * One thread runs login requests in order, off the main thread as LoginRequest.login needs.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here so onLoginAnswered touches views on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set before the request starts and cleared in onLoginAnswered; while true, further taps and
     * Done presses are ignored.
     */
    private boolean loggingIn;

    /** [from] names the screen that asked for the login (for its log), or null. */
    public static Intent createIntent(Context context, @Nullable String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (from != null) {
            intent.putExtra(EXTRA_FROM, from);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views it binds come from that layout.
        ButterKnife.bind(this);

        toolbar.setOnNavIconClickListener(v -> onBackPressed());
        userIdInputLayout.setHint(R.string.login_id_hint);
        passwordInputLayout.setHint(R.string.login_password_hint);
        passwordInputLayout.passwordMaskingEnabled = true;
        passwordInputLayout.applyPasswordMask();
        passwordInputLayout.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard's Done key on the password field submits just like the login button, and
        // the event is consumed.
        passwordInputLayout.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickLoginButton();
                return true;
            }
            return false;
        });
        // The inline error starts hidden and becomes visible only through showLoginError.
        loginErrorTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running request, but one may still finish and post its answer;
        // onLoginAnswered then finds the activity destroyed and returns.
        executor.shutdownNow();
        super.onDestroy();
    }

    public void onClickLoginButton() {
        if (loggingIn) {
            return;
        }
        // The id is trimmed, but the password is sent exactly as typed, spaces included.
        final String userId = userIdInputLayout.getText().trim();
        final String password = passwordInputLayout.getText();
        // The id is checked before the password, so with both fields blank only the empty-id
        // message shows.
        if (TextUtils.isEmpty(userId)) {
            showLoginError(getString(R.string.login_error_empty_id));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showLoginError(getString(R.string.login_error_empty_password));
            return;
        }
        loginErrorTextView.setVisibility(View.GONE);
        ViewUtils.hideKeyboard(this);
        loggingIn = true;
        // The button stays disabled until onLoginAnswered, whatever the outcome.
        findViewById(R.id.login_button).setEnabled(false);
        executor.execute(() -> {
            LoginRequest.Result result;
            try {
                // Any exception, whether network, HTTP status or bad JSON, becomes a null result,
                // which shows the network snackbar.
                result = new LoginRequest().login(userId, password);
            } catch (Exception e) {
                result = null;
            }
            // A final copy is needed for the posted lambda, since result is assigned in two
            // branches.
            final LoginRequest.Result answer = result;
            main.post(() -> onLoginAnswered(answer));
        });
    }

    void onLoginAnswered(@Nullable LoginRequest.Result result) {
        // The flag and the button are reset before the finishing check, so they are restored even
        // when the answer is then ignored.
        loggingIn = false;
        findViewById(R.id.login_button).setEnabled(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (result == null) {
            errorSnackBar.setText(R.string.login_error_network);
            errorSnackBar.showWithDelay(2000L);
            return;
        }
        if (!result.success) {
            // A failure with no server message falls back to login_error_wrong; otherwise the
            // server's text is shown as is.
            showLoginError(TextUtils.isEmpty(result.message) ? getString(R.string.login_error_wrong) : result.message);
            return;
        }
        // The session is saved before setResult and finish, so the screen that asked for the login
        // sees it as stored.
        LoginSession.save(this, result);
        setResult(ActivityResult.LOGIN_OK.getCode());
        finish();
    }

    private void showLoginError(String message) {
        loginErrorTextView.setText(message);
        loginErrorTextView.setVisibility(View.VISIBLE);
    }

    public void onNaverLoginButtonClicked() {
        signInWith(SnsSignIn.Provider.NAVER);
    }

    public void onAppleLoginButtonClicked() {
        signInWith(SnsSignIn.Provider.APPLE);
    }

    public void onFacebookLoginButtonClicked() {
        signInWith(SnsSignIn.Provider.FACEBOOK);
    }

    private void signInWith(SnsSignIn.Provider provider) {
        SnsSignIn.signIn(provider, new SnsSignIn.Callback() {
            @Override
            public void onSignedIn(String token) {
                // The token given to onSignedIn is not passed to LoginSession here; only the
                // result code is set.
                setResult(ActivityResult.LOGIN_OK.getCode());
                finish();
            }

            @Override
            public void onRefused(SnsSignIn.Provider refused) {
                // A refused provider only shows a snackbar, and the screen stays open for another
                // try.
                errorSnackBar.setText(R.string.login_error_sns_unavailable);
                errorSnackBar.showWithDelay(2000L);
            }
        });
    }

    public void onClickFindIdButton() {
        startActivity(FindIdPasswordActivity.createIntent(this));
    }

    /** One page finds both the id and the password. */
    public void onClickFindPasswordButton() {
        startActivity(FindIdPasswordActivity.createIntent(this));
    }

    public void onSignUpButtonClicked() {
        try {
            // An explicit intent is built with setClassName from this package context and the name
            // in SIGN_UP_SCREEN.
            startActivityForResult(new Intent().setClassName(this, SIGN_UP_SCREEN), REQUEST_SIGN_UP);
        } catch (ActivityNotFoundException e) {
            errorSnackBar.setText(R.string.login_error_sign_up_unavailable);
            errorSnackBar.showWithDelay(2000L);
        }
    }

    /** A sign-up that ended logged in (its IS_LOGGED_IN extra) ends the login too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four must hold: our request code, RESULT_OK, a data intent, and the logged-in flag
        // true. A sign-up that returns without the flag leaves the login screen open.
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra(SIGN_UP_LOGGED_IN, false)) {
            setResult(ActivityResult.LOGIN_OK.getCode());
            finish();
        }
    }

    /** A touch outside the fields closes the keyboard; the touch goes on to the views below. */
    public boolean onClickLoginView(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, so a gesture hides the keyboard and clears focus once, not on
        // every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideKeyboard(this);
            userIdInputLayout.clearFocus();
            passwordInputLayout.clearFocus();
        }
        return false;
    }
}
