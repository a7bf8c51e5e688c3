package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import butterknife.internal.Utils;

/**
 * The found view is cast to PrivalioBannerView, so the layout id must hold that widget type.
 */
public class BaeminorderTriggerBannersDelegate$ViewHolder_ViewBinding implements Unbinder {
  public BaeminorderTriggerBannersDelegate$ViewHolder_ViewBinding(
      BaeminorderTriggerBannersDelegate.ViewHolder target, View source) {
    target.privalioBannerView = Utils.castView(Utils.findRequiredView(source, R.id.privalioBannerView, "field 'privalioBannerView'"),
        R.id.privalioBannerView, "field 'privalioBannerView'", PrivalioBannerView.class);
  }

  /**
   * Holds no listeners or views, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
