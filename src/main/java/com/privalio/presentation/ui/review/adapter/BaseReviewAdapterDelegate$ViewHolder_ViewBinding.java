/*
 * Wires the view fields of BaseReviewAdapterDelegate.ViewHolder to views found by id inside an
 * item view, and later releases them. The constructor fills every field in one pass from the
 * source view. unbind() nulls the same fields and can succeed only once per binding, because it
 * drops its reference to the holder before clearing.
 */
package com.privalio.presentation.ui.review.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

public final class BaseReviewAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind() sets it to null so that a second unbind can be
   * detected.
   */
  private BaseReviewAdapterDelegate.ViewHolder target;

  public BaseReviewAdapterDelegate$ViewHolder_ViewBinding(
      BaseReviewAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and checks the view's class; the quoted field name only
    // labels the error raised when the view is absent or of another type.
    target.shopNameLayout = Utils.findRequiredViewAsType(source, R.id.shop_name_layout, "field 'shopNameLayout'", ViewGroup.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.shop_name_textview, "field 'shopNameTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentTextView'", TextView.class);
    target.reviewPhotoLayout = Utils.findRequiredViewAsType(source, R.id.review_photo_layout, "field 'reviewPhotoLayout'", ConstraintLayout.class);
    target.reviewBlockReasonTextView = Utils.findRequiredViewAsType(source, R.id.review_block_reason_textview, "field 'reviewBlockReasonTextView'", TextView.class);
    target.blockDefinitionButton = Utils.findRequiredViewAsType(source, R.id.review_block_definition_button, "field 'blockDefinitionButton'", Button.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editButton'", Button.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", Button.class);
    target.ceoReplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ceo_reply_recyclerview, "field 'ceoReplyRecyclerView'", RecyclerView.class);
    // The three thumbnails go into one list in the order view1, view2, view3, which is the order
    // bindPhotos uses to match them to photo positions; a null entry would be dropped from the
    // list.
    target.reviewPhotoThumbnailViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view1, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class), 
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view2, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class), 
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view3, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class));
  }

  @Override
  public void unbind() {
    BaseReviewAdapterDelegate.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameLayout = null;
    target.shopNameTextView = null;
    target.ratingBar = null;
    target.dateTextView = null;
    target.contentTextView = null;
    target.reviewPhotoLayout = null;
    target.reviewBlockReasonTextView = null;
    target.blockDefinitionButton = null;
    target.editButton = null;
    target.deleteButton = null;
    target.ceoReplyRecyclerView = null;
    target.reviewPhotoThumbnailViews = null;
  }
}
