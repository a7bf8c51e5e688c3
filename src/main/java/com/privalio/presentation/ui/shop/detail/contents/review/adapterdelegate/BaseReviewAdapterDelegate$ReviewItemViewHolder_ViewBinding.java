/*
 * Wires the fields of the review item view holder to views in an inflated review row, and later
 * releases them. The constructor looks up each listed view id under the given source view and
 * stores the result in the matching holder field. It runs when the holder calls ButterKnife.bind.
 * unbind drops the held target and sets each of those fields back to null. A binding is released
 * once: the cleared target is how a repeated call is detected.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

public class BaseReviewAdapterDelegate$ReviewItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which marks the binding as
   * already released.
   */
  private BaseReviewAdapterDelegate.ReviewItemViewHolder target;

  /**
   * Each required lookup throws if the id is not found under source or if the view is not of the
   * requested class, so the row layout must contain every id listed here. The quoted field names
   * only feed those error messages.
   */
  public BaseReviewAdapterDelegate$ReviewItemViewHolder_ViewBinding(BaseReviewAdapterDelegate.ReviewItemViewHolder target,
      View source) {
    this.target = target;

    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.user_photo_imageview, "field 'userPhotoView'", ImageView.class);
    target.userPhotoFrameView = Utils.findRequiredViewAsType(source, R.id.user_photo_frame_imageview, "field 'userPhotoFrameView'", ImageView.class);
    target.nicknameLayout = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout'");
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nickname_textview, "field 'nicknameTextView'", TextView.class);
    target.nicknameArrowImageView = Utils.findRequiredViewAsType(source, R.id.nickname_arrow_imageview, "field 'nicknameArrowImageView'", ImageView.class);
    target.reviewManagementButton = Utils.findRequiredViewAsType(source, R.id.review_management_button, "field 'reviewManagementButton'", TextView.class);
    target.reviewDateView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'reviewDateView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentView'", TextView.class);
    target.tvDeletedReviewCont = Utils.findRequiredViewAsType(source, R.id.removed_review_textview, "field 'tvDeletedReviewCont'", TextView.class);
    target.reviewPhotoLayout = Utils.findRequiredViewAsType(source, R.id.review_photo_layout, "field 'reviewPhotoLayout'", ConstraintLayout.class);
    target.blockDefinitionView = Utils.findRequiredViewAsType(source, R.id.review_block_definition_button, "field 'blockDefinitionView'", TextView.class);
    target.ceoReplyContainer = Utils.findRequiredViewAsType(source, R.id.ceo_reply_layout, "field 'ceoReplyContainer'", ViewGroup.class);
    target.helpfulGroup = Utils.findRequiredViewAsType(source, R.id.helpful_group, "field 'helpfulGroup'", Group.class);
    target.helpfulAnimationView = Utils.findRequiredViewAsType(source, R.id.helpful_imageview, "field 'helpfulAnimationView'", LottieAnimationView.class);
    target.helpfulTextView = Utils.findRequiredViewAsType(source, R.id.helpful_textview, "field 'helpfulTextView'", TextView.class);
    target.helpfulClickableView = Utils.findRequiredView(source, R.id.helpful_clickable_view, "field 'helpfulClickableView'");
    // The three thumbnails are gathered in the order view1, view2, view3. That order is the index
    // used when photo i of a review is loaded into thumbnail i. Null entries would be dropped from
    // the list, but the required lookups have already thrown in that case.
    target.reviewPhotoThumbnailViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view1, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class),
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view2, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class),
        Utils.findRequiredViewAsType(source, R.id.review_photo_thumbnail_view3, "field 'reviewPhotoThumbnailViews'", ReviewPhotoThumbnailView.class));
  }

  @Override
  public void unbind() {
    BaseReviewAdapterDelegate.ReviewItemViewHolder target = this.target;
    // A second call to unbind finds target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor set is nulled here, so the holder stops referencing the
    // row's views.
    target.userPhotoView = null;
    target.userPhotoFrameView = null;
    target.nicknameLayout = null;
    target.nicknameTextView = null;
    target.nicknameArrowImageView = null;
    target.reviewManagementButton = null;
    target.reviewDateView = null;
    target.ratingBar = null;
    target.contentView = null;
    target.tvDeletedReviewCont = null;
    target.reviewPhotoLayout = null;
    target.blockDefinitionView = null;
    target.ceoReplyContainer = null;
    target.helpfulGroup = null;
    target.helpfulAnimationView = null;
    target.helpfulTextView = null;
    target.helpfulClickableView = null;
    target.reviewPhotoThumbnailViews = null;
  }
}
