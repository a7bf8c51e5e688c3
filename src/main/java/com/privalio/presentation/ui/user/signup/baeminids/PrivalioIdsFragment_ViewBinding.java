/*
 * Binds PrivalioIdsFragment to its layout. The constructor looks up the views in source, stores
 * the text view and snackbar in the fragment's fields, and gives both buttons debounced click
 * listeners that call the fragment's handlers. The button views are kept so that unbind can detach
 * their listeners. unbind clears every reference it set.
 */
package com.privalio.presentation.ui.user.signup.baeminids;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.renrinex.R;

public class PrivalioIdsFragment_ViewBinding implements Unbinder {
  private PrivalioIdsFragment target;

  private View goLoginButtonView;

  private View continueSignUpButtonView;

  public PrivalioIdsFragment_ViewBinding(final PrivalioIdsFragment target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the ID is missing from source or the view is not of the expected type.
    target.privalioIdsTextView = Utils.findRequiredViewAsType(source, R.id.privalio_ids_textview, "field 'privalioIdsTextView'", TextView.class);
    target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
    view = Utils.findRequiredView(source, R.id.go_login_button, "method 'onGoLoginButtonClicked'");
    goLoginButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_sign_up_button, "method 'onContinueSignUpButtonClicked'");
    continueSignUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueSignUpButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivalioIdsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privalioIdsTextView = null;
    target.errorSnackBar = null;

    goLoginButtonView.setOnClickListener(null);
    goLoginButtonView = null;
    continueSignUpButtonView.setOnClickListener(null);
    continueSignUpButtonView = null;
  }
}
