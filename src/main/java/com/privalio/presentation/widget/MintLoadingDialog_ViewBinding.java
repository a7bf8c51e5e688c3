/*
 * Looks up the progress bar in a MintLoadingDialog's content view and stores it in progressBar.
 * unbind clears the field and refuses a second call.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MintLoadingDialog_ViewBinding implements Unbinder {
  private MintLoadingDialog target;

  public MintLoadingDialog_ViewBinding(MintLoadingDialog target, View source) {
    this.target = target;

    // Fails if the id is missing or if the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.mint_loading_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MintLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
