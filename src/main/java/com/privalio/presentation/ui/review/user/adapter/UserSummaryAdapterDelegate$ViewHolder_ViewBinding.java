/*
 * Attaches the three views of a user summary row to the fields of
 * UserSummaryAdapterDelegate.ViewHolder, and later detaches them. The constructor must run on the
 * inflated row before the holder is used; unbind then clears the fields once.
 */
package com.privalio.presentation.ui.review.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class UserSummaryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private UserSummaryAdapterDelegate.ViewHolder target;

  public UserSummaryAdapterDelegate$ViewHolder_ViewBinding(UserSummaryAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws here instead of
    // leaving a null field behind.
    target.userPhotoImageView = Utils.findRequiredViewAsType(source, R.id.user_photo_imageview, "field 'userPhotoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'titleTextView'", TextView.class);
    target.reviewCountTextView = Utils.findRequiredViewAsType(source, R.id.review_count_textview, "field 'reviewCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSummaryAdapterDelegate.ViewHolder target = this.target;
    // A second unbind fails at this point, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoImageView = null;
    target.titleTextView = null;
    target.reviewCountTextView = null;
  }
}
