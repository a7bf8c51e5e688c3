/*
 * Binds and releases the four views of a ReviewListFilterAndSortAdapterDelegate.ViewHolder: the
 * photo-filter checkbox and three sort labels. The constructor keeps the target and assigns those
 * fields from source, and unbind sets the same fields to null. Each lookup goes through
 * findRequiredView, which throws when the id is absent, and then through castView, which throws
 * when the view is not of the expected class.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ReviewListFilterAndSortAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ReviewListFilterAndSortAdapterDelegate.ViewHolder target;

  public ReviewListFilterAndSortAdapterDelegate$ViewHolder_ViewBinding(ReviewListFilterAndSortAdapterDelegate.ViewHolder target, View source) {
    this.target = target;
    target.photoFilterCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.photoFilterCheckBox, "field 'photoFilterCheckBox'"), R.id.photoFilterCheckBox, "field 'photoFilterCheckBox'", CheckBox.class);
    target.orderByLatestTextView = Utils.castView(Utils.findRequiredView(source, R.id.orderByLatestTextView, "field 'orderByLatestTextView'"), R.id.orderByLatestTextView, "field 'orderByLatestTextView'", TextView.class);
    target.orderByHighestRatingTextView = Utils.castView(Utils.findRequiredView(source, R.id.orderByHighestRatingTextView, "field 'orderByHighestRatingTextView'"), R.id.orderByHighestRatingTextView, "field 'orderByHighestRatingTextView'", TextView.class);
    target.orderByLowestRatingTextView = Utils.castView(Utils.findRequiredView(source, R.id.orderByLowestRatingTextView, "field 'orderByLowestRatingTextView'"), R.id.orderByLowestRatingTextView, "field 'orderByLowestRatingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewListFilterAndSortAdapterDelegate.ViewHolder target = this.target;
    // unbind works only once: the target is copied to a local before the field is nulled, so a
    // second call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoFilterCheckBox = null;
    target.orderByLatestTextView = null;
    target.orderByHighestRatingTextView = null;
    target.orderByLowestRatingTextView = null;
  }
}
