package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a shop row's item view.
 */
public class ShopAdapterDelegate$ViewHolder extends RecyclerView.ViewHolder {
  protected ShopAdapterDelegate$ViewHolder(View itemView) {
    super(itemView);
  }
}
