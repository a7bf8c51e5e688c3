/*
 * Looks up the white and transparent toolbar children of ShopDetailToolbars by id and stores them
 * in its fields. Binding fails if either is missing or is not a ShopDetailToolbar. unbind clears
 * both fields and throws if called a second time.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopDetailToolbars_ViewBinding implements Unbinder {
  private ShopDetailToolbars target;

  public ShopDetailToolbars_ViewBinding(ShopDetailToolbars target, View source) {
    this.target = target;

    target.mWhiteToolbar = Utils.findRequiredViewAsType(source, R.id.white_toolbar, "field 'mWhiteToolbar'", ShopDetailToolbar.class);
    target.mTransparentToolbar = Utils.findRequiredViewAsType(source, R.id.transparent_toolbar, "field 'mTransparentToolbar'", ShopDetailToolbar.class);
  }

  @Override
  public void unbind() {
    ShopDetailToolbars target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhiteToolbar = null;
    target.mTransparentToolbar = null;
  }
}
