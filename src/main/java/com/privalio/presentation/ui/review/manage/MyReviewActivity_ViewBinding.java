/*
 * Connects MyReviewActivity's list, progress bar, empty-state image and load-failure view to views
 * found by id in the source view, and clears them again on unbind.
 */
package com.privalio.presentation.ui.review.manage;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.LoadingFailView;
import com.renrinex.R;

public class MyReviewActivity_ViewBinding implements Unbinder {
  private MyReviewActivity target;

  public MyReviewActivity_ViewBinding(MyReviewActivity target, View source) {
    this.target = target;

    // Each view is looked up by id and checked against the given class, failing with the quoted
    // field name if it is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.common_progressbar, "field 'progressBar'", ProgressBar.class);
    target.emptyReviewImageView = Utils.findRequiredViewAsType(source, R.id.empty_review_imageview, "field 'emptyReviewImageView'", ImageView.class);
    target.dataLoadingFailView = Utils.findRequiredViewAsType(source, R.id.review_load_failview, "field 'dataLoadingFailView'", LoadingFailView.class);
  }

  @Override
  public void unbind() {
    MyReviewActivity target = this.target;
    // unbind can succeed only once; after that, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.emptyReviewImageView = null;
    target.dataLoadingFailView = null;
  }
}
