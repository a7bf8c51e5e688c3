/*
 * Looks up the total-count text view and the button of the no-latest-review row by id and stores
 * them in the holder, then nulls them on unbind. A missing view or wrong type fails in the
 * constructor, and a second unbind throws because the target was already cleared.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class NoLatestReviewAdapterDelegate$NoLatestReviewViewHolder_ViewBinding implements Unbinder {
  private NoLatestReviewAdapterDelegate.NoLatestReviewViewHolder target;

  public NoLatestReviewAdapterDelegate$NoLatestReviewViewHolder_ViewBinding(
      NoLatestReviewAdapterDelegate.NoLatestReviewViewHolder target, View source) {
    this.target = target;

    target.latestReviewCountView = Utils.findRequiredViewAsType(source, R.id.no_latest_review_total_count_notice, "field 'latestReviewCountView'", TextView.class);
    // The button must be a Button in the layout, or the type check fails here.
    target.ifWonderButton = Utils.findRequiredViewAsType(source, R.id.buttonIfWonder, "field 'ifWonderButton'", Button.class);
  }

  @Override
  public void unbind() {
    NoLatestReviewAdapterDelegate.NoLatestReviewViewHolder target = this.target;
    // The first unbind clears the target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latestReviewCountView = null;
    target.ifWonderButton = null;
  }
}
