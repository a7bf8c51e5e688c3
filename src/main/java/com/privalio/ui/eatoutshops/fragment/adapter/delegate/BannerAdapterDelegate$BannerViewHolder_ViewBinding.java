/*
 * Fills the banner view and progress bar of a BannerViewHolder by id and type when the holder is
 * built, and nulls them on unbind; a missing or mistyped view fails at bind time.
 */
package com.privalio.ui.eatoutshops.fragment.adapter.delegate;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.SlideUpBannerView;
import com.renrinex.R;

public class BannerAdapterDelegate$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerAdapterDelegate.BannerViewHolder target;

  public BannerAdapterDelegate$BannerViewHolder_ViewBinding(BannerAdapterDelegate.BannerViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", SlideUpBannerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BannerAdapterDelegate.BannerViewHolder target = this.target;
    // A second unbind throws, because the target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.progress = null;
  }
}
