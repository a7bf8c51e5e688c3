package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

/**
 * Binds the filter checkbox and the three sort labels by their matching ids.
 */
public class ReviewListFilterAndSortAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public ReviewListFilterAndSortAdapterDelegate$ViewHolder_ViewBinding(ReviewListFilterAndSortAdapterDelegate.ViewHolder target, View source) {
    // Each lookup names the field so a missing or wrongly typed view reports which binding failed.
    target.photoFilterCheckBox = c.a(c.b(source, R.id.photoFilterCheckBox, "field 'photoFilterCheckBox'"), R.id.photoFilterCheckBox, "field 'photoFilterCheckBox'", CheckBox.class);
    target.orderByLatestTextView = c.a(c.b(source, R.id.orderByLatestTextView, "field 'orderByLatestTextView'"), R.id.orderByLatestTextView, "field 'orderByLatestTextView'", TextView.class);
    target.orderByHighestRatingTextView = c.a(c.b(source, R.id.orderByHighestRatingTextView, "field 'orderByHighestRatingTextView'"), R.id.orderByHighestRatingTextView, "field 'orderByHighestRatingTextView'", TextView.class);
    target.orderByLowestRatingTextView = c.a(c.b(source, R.id.orderByLowestRatingTextView, "field 'orderByLowestRatingTextView'"), R.id.orderByLowestRatingTextView, "field 'orderByLowestRatingTextView'", TextView.class);
  }
}
