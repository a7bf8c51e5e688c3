package com.app.ui.mybaemin;

import android.app.Activity;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.user.login.LoginActivity;

/** The login screen, opened by my page for its result (10000): my page reads the member again when it shows. */
public class OpenLoginAction implements BaseFragment.ActivityAction {

    public static final int REQUEST_LOGIN = 10000;
    public static final String FROM = "MyPrivalio";

    private final BaseFragment fragment;

    public OpenLoginAction(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Activity activity) {
        fragment.startActivityForResult(LoginActivity.createIntent(activity, FROM), REQUEST_LOGIN);
    }
}
