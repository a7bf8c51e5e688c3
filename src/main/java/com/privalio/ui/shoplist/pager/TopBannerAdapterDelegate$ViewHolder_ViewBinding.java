/*
 * Fills the banner view field of a TopBannerAdapterDelegate.ViewHolder from its item view, and
 * clears it on unbind.
 */
package com.privalio.ui.shoplist.pager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

public final class TopBannerAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TopBannerAdapterDelegate.ViewHolder target;

  public TopBannerAdapterDelegate$ViewHolder_ViewBinding(TopBannerAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", PrivalioBannerView.class);
  }

  @Override
  public void unbind() {
    TopBannerAdapterDelegate.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
