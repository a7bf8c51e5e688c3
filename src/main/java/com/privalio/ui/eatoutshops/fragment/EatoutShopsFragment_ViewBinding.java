/*
 * Fills the five view fields of EatoutShopsFragment from the inflated layout by id and type, and
 * nulls them again on unbind. findRequiredViewAsType fails at bind time if a view is missing or
 * has the wrong type, instead of letting a null slip through. After unbind the fragment's view
 * fields are null, which is what null checks such as the one in showProgress depend on.
 */
package com.privalio.ui.eatoutshops.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;

public class EatoutShopsFragment_ViewBinding implements Unbinder {
  private EatoutShopsFragment target;

  public EatoutShopsFragment_ViewBinding(EatoutShopsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_container, "field 'mProgressbarLayout'", FrameLayout.class);
    target.mDataEmptyView = Utils.findRequiredViewAsType(source, R.id.shop_data_empty_view, "field 'mDataEmptyView'", EmptyShopView.class);
    target.mDataLoadFailView = Utils.findRequiredViewAsType(source, R.id.view_loadfailview, "field 'mDataLoadFailView'", LoadingFailView.class);
    target.offlineSnackbar = Utils.findRequiredViewAsType(source, R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
  }

  @Override
  public void unbind() {
    EatoutShopsFragment target = this.target;
    // Unbinding twice throws, because the target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressbarLayout = null;
    target.mDataEmptyView = null;
    target.mDataLoadFailView = null;
    target.offlineSnackbar = null;
  }
}
