/*
 * Binds PhoneCertificationFragment to its layout. The constructor finds both input layouts and the
 * snackbar, and finds each button once, storing it in a fragment field and giving it a debounced
 * listener. The listeners call the request-code and completion handlers. The button views are also
 * kept here so that unbind can remove their listeners. unbind then nulls every field it filled.
 */
package com.privalio.presentation.ui.user.signup.phone;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.inputlayout.AuthNumberInputLayout;
import com.privalio.widget.inputlayout.MobileNumberInputLayout;
import com.renrinex.R;

public class PhoneCertificationFragment_ViewBinding implements Unbinder {
  private PhoneCertificationFragment target;

  private View authNumberGetButtonView;

  private View completionButtonView;

  public PhoneCertificationFragment_ViewBinding(final PhoneCertificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.phoneNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_input_layout, "field 'phoneNumberInputLayout'", MobileNumberInputLayout.class);
    target.authNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.auth_number_input_layout, "field 'authNumberInputLayout'", AuthNumberInputLayout.class);
    // The button is looked up once and used for two jobs: it becomes the fragment's field and the
    // click target. The description names both so that an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.auth_number_get_button, "field 'authNumberGetButton' and method 'onAuthNumberRequestButtonClicked'");
    // castView checks that the view found above is a Button and throws if it is not.
    target.authNumberGetButton = Utils.castView(view, R.id.auth_number_get_button, "field 'authNumberGetButton'", Button.class);
    authNumberGetButtonView = view;
    // Rapid repeat taps are dropped, so one tap sends one request for an auth number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthNumberRequestButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_button, "field 'completionButton' and method 'onCompletionButtonClicked'");
    target.completionButton = Utils.castView(view, R.id.complete_button, "field 'completionButton'", Button.class);
    completionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompletionButtonClicked();
      }
    });
    // The snackbar is a plain field with no click handler, so nothing extra is kept for it.
    target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  @Override
  public void unbind() {
    PhoneCertificationFragment target = this.target;
    // The binding can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberInputLayout = null;
    target.authNumberInputLayout = null;
    target.authNumberGetButton = null;
    target.completionButton = null;
    target.errorSnackBar = null;

    // Removing the listeners lets the buttons stop holding the fragment through the anonymous
    // listener classes.
    authNumberGetButtonView.setOnClickListener(null);
    authNumberGetButtonView = null;
    completionButtonView.setOnClickListener(null);
    completionButtonView = null;
  }
}
