/*
 * Fills the target activity's toolbar and errorSnackBar fields from the source view. Each field is
 * set from the result of calls on c, given the view id and a description naming the field. The
 * target is kept until unbind, which clears both fields and drops the target, so a second unbind
 * finds it null and throws IllegalStateException.
 */
package com.privalio.presentation.ui.user.essentialinfo;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import q6.b.c;

public class UserEssentialInfoRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this to reject a repeated call.
   */
  private UserEssentialInfoRegistrationActivity target;

  public UserEssentialInfoRegistrationActivity_ViewBinding(UserEssentialInfoRegistrationActivity target,
      View source) {
    this.target = target;
    target.toolbar = c.a(c.b(source, R.id.privalio_toolbar, "field 'toolbar'"), R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.errorSnackBar = c.a(c.b(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  @Override
  public void unbind() {
    UserEssentialInfoRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.errorSnackBar = null;
  }
}
