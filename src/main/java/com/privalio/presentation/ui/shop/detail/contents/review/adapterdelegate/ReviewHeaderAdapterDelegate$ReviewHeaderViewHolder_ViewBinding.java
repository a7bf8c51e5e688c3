/*
 * Fills the review list header's four views into its holder by id: the count text, the photo
 * filter check box and the two sort-order labels. It nulls them again on unbind. A missing view or
 * wrong type fails in the constructor, and a second unbind throws.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ReviewHeaderAdapterDelegate$ReviewHeaderViewHolder_ViewBinding implements Unbinder {
  private ReviewHeaderAdapterDelegate.ReviewHeaderViewHolder target;

  public ReviewHeaderAdapterDelegate$ReviewHeaderViewHolder_ViewBinding(
      ReviewHeaderAdapterDelegate.ReviewHeaderViewHolder target, View source) {
    this.target = target;

    target.reviewCountTextView = Utils.findRequiredViewAsType(source, R.id.review_total_count_notice, "field 'reviewCountTextView'", TextView.class);
    // The check box is looked up by this id and must be a CheckBox in the layout, or the type
    // check fails at bind time.
    target.photoFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_filter_imagebutton, "field 'photoFilterCheckBox'", CheckBox.class);
    target.orderByRegDateTextView = Utils.findRequiredViewAsType(source, R.id.order_by_regdate_textview, "field 'orderByRegDateTextView'", TextView.class);
    target.orderByHelpfulTextView = Utils.findRequiredViewAsType(source, R.id.order_by_helpful_textview, "field 'orderByHelpfulTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewHeaderAdapterDelegate.ReviewHeaderViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewCountTextView = null;
    target.photoFilterCheckBox = null;
    target.orderByRegDateTextView = null;
    target.orderByHelpfulTextView = null;
  }
}
