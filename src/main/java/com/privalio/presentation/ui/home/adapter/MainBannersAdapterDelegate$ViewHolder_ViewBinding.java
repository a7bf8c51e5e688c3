/*
 * Fills the main-banner holder's carousel and fallback image from the inflated item view, checking
 * that each has the declared type, and clears both in unbind. Construction fails if either id is
 * missing. Unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

public final class MainBannersAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainBannersAdapterDelegate.ViewHolder target;

  public MainBannersAdapterDelegate$ViewHolder_ViewBinding(MainBannersAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.privalioBannerView = Utils.findRequiredViewAsType(source, R.id.main_banner_view, "field 'privalioBannerView'", PrivalioBannerView.class);
    target.defaultImageView = Utils.findRequiredViewAsType(source, R.id.default_imageview, "field 'defaultImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainBannersAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privalioBannerView = null;
    target.defaultImageView = null;
  }
}
