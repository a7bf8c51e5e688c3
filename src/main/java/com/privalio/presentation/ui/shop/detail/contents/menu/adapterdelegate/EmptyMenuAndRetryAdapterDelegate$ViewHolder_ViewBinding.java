package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

/**
 * Looks up the required loadingFailView in the item layout; if the id is missing or the view is
 * not a LoadingFailView, binding throws.
 */
public final class EmptyMenuAndRetryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {

  public EmptyMenuAndRetryAdapterDelegate$ViewHolder_ViewBinding(
      EmptyMenuAndRetryAdapterDelegate.ViewHolder finder, View source) {
    finder.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView,
        "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'",
        LoadingFailView.class);
  }
}
