/*
 * Fills the titleTextView and refreshButton fields of an OfflineSnackbar from the views under
 * source and sets both to null on unbind; a second unbind throws.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class OfflineSnackbar_ViewBinding implements Unbinder {
  private OfflineSnackbar target;

  public OfflineSnackbar_ViewBinding(OfflineSnackbar target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id, or a title view that is not a TextView, makes
    // the binding fail.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.refreshButton = Utils.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
  }

  @Override
  public void unbind() {
    OfflineSnackbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.refreshButton = null;
  }
}
