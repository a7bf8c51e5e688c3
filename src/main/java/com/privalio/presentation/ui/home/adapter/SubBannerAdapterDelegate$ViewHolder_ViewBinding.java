/*
 * Copies the sub-banner row's single banner view into its holder and clears it on unbind. Calling
 * unbind a second time throws.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

public final class SubBannerAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the check in unbind tests.
   */
  private SubBannerAdapterDelegate.ViewHolder target;

  public SubBannerAdapterDelegate$ViewHolder_ViewBinding(SubBannerAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The binding fails at once if banner_view is missing or is not a PrivalioBannerView.
    target.privalioBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'privalioBannerView'", PrivalioBannerView.class);
  }

  @Override
  public void unbind() {
    SubBannerAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.privalioBannerView = null;
  }
}
