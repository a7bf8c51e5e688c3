/*
 * Looks up the fragment's title text view and rating bar in its layout and assigns them to the
 * fragment's fields; the lookup fails if either id is missing or has the wrong view type. Unbind
 * nulls both fields and releases the fragment.
 */
package com.privalio.presentation.ui.reviewwrite.rating;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ReviewRatingFragment_ViewBinding implements Unbinder {
  private ReviewRatingFragment target;

  public ReviewRatingFragment_ViewBinding(ReviewRatingFragment target, View source) {
    this.target = target;

    target.reviewCreateTitleTextView = Utils.findRequiredViewAsType(source, R.id.review_create_title_textview, "field 'reviewCreateTitleTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ReviewRatingFragment target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewCreateTitleTextView = null;
    target.ratingBar = null;
  }
}
