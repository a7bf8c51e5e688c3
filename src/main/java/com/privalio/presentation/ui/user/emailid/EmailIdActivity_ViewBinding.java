/*
 * Binds EmailIdActivity's views and click handlers. The constructor stores four views in the
 * activity's fields by id. It also attaches click listeners to three more views, which call
 * onClickEmailIdView, onClickChangeButton and onClickNeverShowButton. Those handlers take no view
 * argument, and the activity keeps no field for the three clicked views. The binding therefore
 * holds them itself so unbind can detach their listeners. unbind clears the four fields and the
 * three listeners, and a second call throws.
 */
package com.privalio.presentation.ui.user.emailid;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.inputlayout.LoginInputLayout;
import com.renrinex.R;

public class EmailIdActivity_ViewBinding implements Unbinder {
  private EmailIdActivity target;

  /**
   * Held only for unbind, along with the two view fields below.
   */
  private View viewEmailId;

  private View viewChangeButton;

  private View viewNeverShowButton;

  public EmailIdActivity_ViewBinding(final EmailIdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.emailIdEditText = Utils.findRequiredViewAsType(source, R.id.email_id_change_editText, "field 'emailIdEditText'", LoginInputLayout.class);
    target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This view has no field in the activity, but the lookup is still required, so a missing id
    // fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.email_id_view, "method 'onClickEmailIdView'");
    viewEmailId = view;
    // The debouncing listener can drop a click that closely follows another, which limits repeated
    // submissions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmailIdView();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_id_change_button, "method 'onClickChangeButton'");
    viewChangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.never_show_button, "method 'onClickNeverShowButton'");
    viewNeverShowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNeverShowButton();
      }
    });
  }

  @Override
  public void unbind() {
    EmailIdActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailIdEditText = null;
    target.errorSnackBar = null;
    target.progressBar = null;

    // Listeners are removed through the stored references, since the activity has no fields for
    // these three views.
    viewEmailId.setOnClickListener(null);
    viewEmailId = null;
    viewChangeButton.setOnClickListener(null);
    viewChangeButton = null;
    viewNeverShowButton.setOnClickListener(null);
    viewNeverShowButton = null;
  }
}
