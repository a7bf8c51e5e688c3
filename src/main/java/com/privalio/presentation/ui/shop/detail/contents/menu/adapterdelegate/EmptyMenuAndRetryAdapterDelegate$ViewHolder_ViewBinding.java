/*
 * Looks up the required loadingFailView inside a retry row's view and stores it as a
 * LoadingFailView in the holder's field, failing at once if the id is missing or the view has
 * another type. unbind later clears that field and the stored holder.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public final class EmptyMenuAndRetryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private EmptyMenuAndRetryAdapterDelegate.ViewHolder target;

  public EmptyMenuAndRetryAdapterDelegate$ViewHolder_ViewBinding(
      EmptyMenuAndRetryAdapterDelegate.ViewHolder finder, View source) {
    this.target = finder;
    finder.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView,
        "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'",
        LoadingFailView.class);
  }

  @Override
  public void unbind() {
    EmptyMenuAndRetryAdapterDelegate.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFailView = null;
  }
}
