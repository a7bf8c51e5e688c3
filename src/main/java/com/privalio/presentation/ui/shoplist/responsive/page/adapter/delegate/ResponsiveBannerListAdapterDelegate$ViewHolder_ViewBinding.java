package com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import butterknife.internal.Utils;

/**
 * Fills the holder's banner view field, checking that the view with that id exists and is a
 * PrivalioBannerView.
 */
public class ResponsiveBannerListAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {

    public ResponsiveBannerListAdapterDelegate$ViewHolder_ViewBinding(ResponsiveBannerListAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.bannerView = Utils.castView(Utils.findRequiredView(view, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'",
                PrivalioBannerView.class);
    }

  @Override
  public void unbind() {
  }
}
