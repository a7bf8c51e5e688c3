/*
 * Binds ReviewWriteFragment's annotated fields to its views. The constructor looks up each
 * required view in source by id and stores it in the target's field. It also routes header clicks
 * through a debouncing listener to backAreaClick. unbind nulls every field and removes the click
 * listener; it may run only once per binding.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.widget.ExpandableTextView;
import com.renrinex.R;

public class ReviewWriteFragment_ViewBinding implements Unbinder {
  private ReviewWriteFragment target;

  /**
   * Holds the header view separately so unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View viewHeaderBackground;

  public ReviewWriteFragment_ViewBinding(final ReviewWriteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the description string to name the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.header_background_view, "field 'headerBackgroundView' and method 'backAreaClick'");
    target.headerBackgroundView = view;
    viewHeaderBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backAreaClick();
      }
    });
    target.reviewCreateTitleTextView = Utils.findRequiredViewAsType(source, R.id.review_create_title_textview, "field 'reviewCreateTitleTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'contentEditText'", EditText.class);
    target.photoThumbnailRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_thumbnail_recyclerview, "field 'photoThumbnailRecyclerView'", RecyclerView.class);
    target.reviewWriteAlertExpandable = Utils.findRequiredViewAsType(source, R.id.review_write_alert_expandabletextview, "field 'reviewWriteAlertExpandable'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    ReviewWriteFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackgroundView = null;
    target.reviewCreateTitleTextView = null;
    target.ratingBar = null;
    target.contentEditText = null;
    target.photoThumbnailRecyclerView = null;
    target.reviewWriteAlertExpandable = null;

    viewHeaderBackground.setOnClickListener(null);
    viewHeaderBackground = null;
  }
}
