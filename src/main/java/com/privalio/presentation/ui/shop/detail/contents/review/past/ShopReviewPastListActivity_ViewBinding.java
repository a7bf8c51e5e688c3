/*
 * Assigns the activity's four view fields from source, each through findRequiredViewAsType, which
 * throws when the id is missing from the layout or the view has another class.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.past;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import butterknife.internal.Utils;

public class ShopReviewPastListActivity_ViewBinding implements Unbinder {
  public ShopReviewPastListActivity_ViewBinding(ShopReviewPastListActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    target.loadingProgressView = Utils.findRequiredViewAsType(source, R.id.loadingProgressView, "field 'loadingProgressView'", FrameLayout.class);
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalioToolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
  }

  /**
   * unbind is empty, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
