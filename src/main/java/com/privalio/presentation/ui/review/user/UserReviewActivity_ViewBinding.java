/*
 * Fills the four view fields of UserReviewActivity from a root view by resource id.
 * findRequiredView throws if an id is absent from the inflated layout. castView throws if the view
 * found is not of the field's type. The quoted field names appear only in those error messages.
 */
package com.privalio.presentation.ui.review.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;
import com.dalberio.library.design.widget.LoadingProgressView;

import butterknife.internal.Utils;

/**
 * {@link UserReviewActivity} 뷰 바인딩
 */
public class UserReviewActivity_ViewBinding implements Unbinder {
  /**
   * Each field is looked up independently, so the order of these assignments has no effect.
   */
  public UserReviewActivity_ViewBinding(UserReviewActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalioToolbar, "field 'toolbar'"), R.id.privalioToolbar, "field 'toolbar'", PrivalioToolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.reviewRecyclerView, "field 'recyclerView'"), R.id.reviewRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dataLoadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'dataLoadingFailView'"), R.id.loadingFailView, "field 'dataLoadingFailView'", LoadingFailView.class);
    target.loadingProgressView = Utils.castView(Utils.findRequiredView(source, R.id.loadingProgressView, "field 'loadingProgressView'"), R.id.loadingProgressView, "field 'loadingProgressView'", LoadingProgressView.class);
  }

  public void unbind() {
  }
}
