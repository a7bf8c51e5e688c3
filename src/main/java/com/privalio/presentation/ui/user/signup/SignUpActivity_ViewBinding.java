/*
 * Fills SignUpActivity's toolbar, errorSnackBar and loadingView fields from the source view
 * through Butter Knife's required lookups. These throw for a missing view, and for the first two
 * also for a view of another type. unbind does nothing, so the fields stay set; no listeners are
 * attached that would need detaching.
 */
package com.privalio.presentation.ui.user.signup;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'toolbar'"), R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind() {
  }
}
