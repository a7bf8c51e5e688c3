/*
 * Binds an ad text badge holder to its row view. It finds the required view with id
 * badge_textview, checks that it is a TextView, and stores it in the holder's badgeTextView field.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ShopAdTextBadgeAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShopAdTextBadgeAdapterDelegate$ViewHolder_ViewBinding(ShopAdTextBadgeAdapterDelegate.ViewHolder target,
      View view) {
    target.badgeTextView = Utils.castView(Utils.findRequiredView(view, R.id.badge_textview, "field 'badgeTextView'"), R.id.badge_textview,
        "field 'badgeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
