/*
 * Copies the six views that BaseWebActivity uses from a given root view into its fields. A
 * required lookup fails with an error naming the field when its view is missing or has the wrong
 * type, while the toolbar underline is looked up plainly and may stay null.
 */
package com.privalio.presentation.webview;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class BaseWebActivity_ViewBinding implements Unbinder {
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    // Each required lookup passes the field's description, which its error message uses when the
    // view is absent.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", PrivalioToolbar.class);
    // A plain findViewById, so a layout without the underline leaves this field null instead of
    // failing.
    target.toolbarUnderLine = source.findViewById(R.id.toolbar_underline);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_progressbar, "field 'loadingView'");
    target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    target.alertMessageConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.alertMessageConstraintLayout, "field 'alertMessageConstraintLayout'"), R.id.alertMessageConstraintLayout, "field 'alertMessageConstraintLayout'", ConstraintLayout.class);
    target.alertMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.alertMessageTextView, "field 'alertMessageTextView'"), R.id.alertMessageTextView, "field 'alertMessageTextView'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the bound views stay set on the activity after unbind.
   */
  @Override
  public void unbind() {
  }
}
