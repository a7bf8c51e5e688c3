/*
 * Binds the write-review holder's button field to the view with the
 * shop_detail_review_write_button id, and clears it on unbind. The binding keeps the holder in
 * target, and unbind can succeed only once: a second call finds target null and throws.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ReviewWriteAdapterDelegate$ReviewWriteViewHolder_ViewBinding implements Unbinder {
  private ReviewWriteAdapterDelegate.ReviewWriteViewHolder target;

  public ReviewWriteAdapterDelegate$ReviewWriteViewHolder_ViewBinding(ReviewWriteAdapterDelegate.ReviewWriteViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the inflated layout has no view with this id; the quoted text
    // names the field in that error message.
    target.writeReviewView = Utils.findRequiredView(source, R.id.shop_detail_review_write_button, "field 'writeReviewView'");
  }

  @Override
  public void unbind() {
    ReviewWriteAdapterDelegate.ReviewWriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeReviewView = null;
  }
}
