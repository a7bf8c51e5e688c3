/*
 * Looks up the load-more button by id and stores it in the holder, then nulls it on unbind. A
 * missing view or wrong type fails in the constructor, and a second unbind throws because the
 * target was already cleared.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ReviewLoadMoreAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ReviewLoadMoreAdapterDelegate.ViewHolder target;

  public ReviewLoadMoreAdapterDelegate$ViewHolder_ViewBinding(ReviewLoadMoreAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The view must be a Button in the layout, or the type check fails here.
    target.reviewLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.review_load_more_button, "field 'reviewLoadMoreButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReviewLoadMoreAdapterDelegate.ViewHolder target = this.target;
    // The first unbind clears the target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewLoadMoreButton = null;
  }
}
