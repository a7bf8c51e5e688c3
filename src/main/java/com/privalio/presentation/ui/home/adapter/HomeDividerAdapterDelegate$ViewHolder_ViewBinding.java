/*
 * Fills the divider holder's line view from the inflated item view, failing at construction if
 * divider_line is absent, and clears it in unbind. A second unbind throws because the target is
 * nulled first.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class HomeDividerAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeDividerAdapterDelegate.ViewHolder target;

  public HomeDividerAdapterDelegate$ViewHolder_ViewBinding(HomeDividerAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider_line, "field 'divider'");
  }

  @Override
  public void unbind() {
    HomeDividerAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
