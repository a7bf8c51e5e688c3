/*
 * Binds an image badge holder to its row view. It finds the required view with id badgeImageView,
 * checks that it is an ImageView, and stores it in the holder's badgeImageView field.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ShopServiceImageBadgeAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShopServiceImageBadgeAdapterDelegate$ViewHolder_ViewBinding(ShopServiceImageBadgeAdapterDelegate.ViewHolder target,
      View view) {
    target.badgeImageView = Utils.castView(Utils.findRequiredView(view, R.id.badgeImageView, "field 'badgeImageView'"), R.id.badgeImageView,
        "field 'badgeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
