package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder built with no item view.
 */
public class ShopAdapterDelegate$ViewHolder extends RecyclerView.ViewHolder {
  protected ShopAdapterDelegate$ViewHolder() {
    super(null);
  }
}
