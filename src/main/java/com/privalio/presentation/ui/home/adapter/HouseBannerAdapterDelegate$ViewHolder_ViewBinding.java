/*
 * Fills the house-banner holder's carousel field from the inflated item view and clears it in
 * unbind. Unbind nulls its stored target before clearing the field, so it works once and a second
 * call throws IllegalStateException.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

/**
 * Binder for the house-banner ViewHolder. banner_view must be a PrivalioBannerView, or binding fails
 * at creation.
 */
public final class HouseBannerAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HouseBannerAdapterDelegate.ViewHolder target;

  public HouseBannerAdapterDelegate$ViewHolder_ViewBinding(HouseBannerAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.privalioBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'privalioBannerView'", PrivalioBannerView.class);
  }

  @Override
  public void unbind() {
    HouseBannerAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail at once instead of
    // nulling fields of the holder again.
    this.target = null;

    target.privalioBannerView = null;
  }
}
