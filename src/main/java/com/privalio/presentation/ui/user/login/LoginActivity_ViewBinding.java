/*
 * Looks up the login screen's views in a source view with Butter Knife's findRequiredView and
 * castView, which throw when a view is missing or of the wrong type. Four of the views are stored
 * on the LoginActivity. Seven buttons get debounced click handlers that call the activity, and the
 * login view gets a touch handler. Each view that gets a listener is also kept in a public field
 * here so unbind can reach it. unbind only removes listeners: the activity's view fields stay set,
 * and nothing stops a repeated call.
 */
package com.privalio.presentation.ui.user.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.inputlayout.LoginInputLayout;
import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Each of these views is assigned exactly once in the constructor and read again only by unbind.
   */
  public View loginButton;

  public View naverLoginButton;

  public View appleLoginButton;

  public View findIdButton;

  public View findPasswordButton;

  public View facebookLoginButton;

  public View signUpButton;

  public View loginView;

  @SuppressLint("ClickableViewAccessibility")
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'toolbar'"), R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.userIdInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.login_id_inputlayout, "field 'userIdInputLayout'"), R.id.login_id_inputlayout, "field 'userIdInputLayout'", LoginInputLayout.class);
    target.passwordInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.login_password_inputlayout, "field 'passwordInputLayout'"), R.id.login_password_inputlayout, "field 'passwordInputLayout'", LoginInputLayout.class);
    target.loginErrorTextView = Utils.castView(Utils.findRequiredView(source, R.id.login_error_textview, "field 'loginErrorTextView'"), R.id.login_error_textview, "field 'loginErrorTextView'", TextView.class);
    View view;
    // The description names both the field and the handler, so the exception for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClickLoginButton'");
    // only checks that the view is a Button; the activity keeps no reference to it
    Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButton = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has moved past the current one, so a fast double tap calls onClickLoginButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginButton();
      }
    });
    target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
    view = Utils.findRequiredView(source, R.id.naver_login_button, "field 'naverLoginButton' and method 'onNaverLoginButtonClicked'");
    // The Naver and Apple buttons are handed to the activity as well as kept here. The find-id,
    // find-password, Facebook and sign-up buttons only get listeners.
    target.naverLoginButton = view;
    naverLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNaverLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.apple_login_button, "field 'appleLoginButton' and method 'onAppleLoginButtonClicked'");
    target.appleLoginButton = view;
    appleLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppleLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_id_button, "method 'onClickFindIdButton'");
    findIdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFindIdButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password_button, "method 'onClickFindPasswordButton'");
    findPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFindPasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login_button, "method 'onFacebookLoginButtonClicked'");
    facebookLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onSignUpButtonClicked'");
    signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_view, "method 'onClickLoginView'");
    loginView = view;
    // A touch listener rather than a click listener, so the activity sees every MotionEvent. Its
    // boolean result decides whether the event is consumed, and returning false lets the login
    // view's own handling run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClickLoginView(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches the same eight listeners the constructor attached, so the handlers, which capture
    // the activity, are no longer reachable from the views.
    loginButton.setOnClickListener(null);
    naverLoginButton.setOnClickListener(null);
    appleLoginButton.setOnClickListener(null);
    findIdButton.setOnClickListener(null);
    findPasswordButton.setOnClickListener(null);
    facebookLoginButton.setOnClickListener(null);
    signUpButton.setOnClickListener(null);
    loginView.setOnTouchListener(null);
  }
}
