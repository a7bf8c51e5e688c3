/*
 * Decides from the kept login whether a job can go on at once; otherwise it starts the login
 * screen. From a FragmentActivity, the result comes back to a ResultFragment with no view, added
 * for that request. The fragment reads the kept login again, reports LOGGED_IN or LOGGED_OUT, then
 * removes itself. Any other activity only gets the screen started and LOGGED_OUT right away.
 * getInstance shares one checker built on the application context.
 */
package com.privalio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privalio.user.UserInfo;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * Tells whether the member is signed in (the kept login, {@link UserInfo}), and
 * {@link #check checks} before a job that needs it: signed in already goes on at once; otherwise
 * the login screen opens and the job hears whether the member signed in there or not.
 */
public class LoginChecker {

    /** The login screen (LoginActivity). */
    public static final String LOGIN_SCREEN = "com.privalio.presentation.ui.user.login.LoginActivity";
    /**
     * Identifies the login screen's result in ResultFragment.onActivityResult.
     */
    static final int REQUEST_LOGIN = 0x10C1;
    static final String TAG = "LoginChecker";

    public enum LoginStatus {
        LOGGED_IN_ALREADY, LOGGED_IN, LOGGED_OUT
    }

    public interface Callback {
        void onLoginStatus(LoginStatus loginStatus);
    }

    private static LoginChecker instance;

    private final Context context;

    public LoginChecker(Context context) {
        // Keeps the application context so the shared instance holds on to no activity; the given
        // context is used only when no application context is available.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LoginChecker getInstance() {
        if (instance == null) {
            instance = new LoginChecker(ViewUtils.context());
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // Read fresh from the preferences on each call, so a login made in between is seen.
        return new UserInfo(context, Context.MODE_PRIVATE).isLoggedIn();
    }

    /** Runs [callback] with LOGGED_IN_ALREADY, or opens the login screen and reports its outcome. */
    public void check(Activity activity, Callback callback) {
        if (isLoggedIn()) {
            callback.onLoginStatus(LoginStatus.LOGGED_IN_ALREADY);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            activity.startActivity(new Intent().setClassName(activity, LOGIN_SCREEN));
            // Reported without waiting, because nothing here can receive the screen's result.
            callback.onLoginStatus(LoginStatus.LOGGED_OUT);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.checker = this;
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously; calling startActivityForResult on a
        // fragment that is not yet attached would throw.
        fm.beginTransaction().add(fragment, TAG).commitNow();
        // Started from the fragment so that the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(new Intent().setClassName(activity, LOGIN_SCREEN), REQUEST_LOGIN);
    }

    /** Receives the login screen's result for [check], then leaves. */
    public static class ResultFragment extends Fragment {

        LoginChecker checker;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the framework builds the fragment through its no-argument
            // constructor, so the fields set in check are gone and callback is null.
            if (callback == null) {
                // recreated without its job: nothing to report to
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_LOGIN || callback == null) {
                return;
            }
            Callback done = callback;
            // Cleared before reporting, so a second result cannot report twice.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The result code is ignored; the outcome is whatever the preferences say after the
            // screen closes.
            done.onLoginStatus(checker.isLoggedIn() ? LoginStatus.LOGGED_IN : LoginStatus.LOGGED_OUT);
        }
    }
}
