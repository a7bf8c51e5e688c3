/*
 * Finds the required thumbnail frame, id shop_list_thumbnail_layout, in a shop row view and checks
 * that it is a FrameLayout. The lookup throws if the view lacks that id or the view has another
 * type.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ShopAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ShopAdapterDelegate$ViewHolder_ViewBinding(ShopAdapterDelegate$ViewHolder target, View view) {
    FrameLayout shopThumbnailLayout = Utils.castView(Utils.findRequiredView(view, R.id.shop_list_thumbnail_layout, "field 'shopThumbnailLayout'"),
        R.id.shop_list_thumbnail_layout, "field 'shopThumbnailLayout'", FrameLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
