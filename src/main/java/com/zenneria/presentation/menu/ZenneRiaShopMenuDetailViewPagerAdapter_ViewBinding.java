/*
 * Finds the imageView id inside the given page view and assigns it to the adapter's imageView
 * field, throwing when the id is absent; unbind does nothing.
 */
package com.zenneria.presentation.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ZenneRiaShopMenuDetailViewPagerAdapter_ViewBinding implements Unbinder {
  public ZenneRiaShopMenuDetailViewPagerAdapter_ViewBinding(
      ZenneRiaShopMenuDetailViewPagerAdapter target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
