/*
 * Fills the four views of a UserReviewSummaryAdapterDelegate row holder by id from the row's root
 * view. findRequiredView throws when an id is missing, and castView throws when the view has
 * another type; both quote the field name in the message.
 */
package com.privalio.presentation.ui.review.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

/**
 * 내가 쓴 리뷰 상단 요약 화면 view binding
 */
public final class UserReviewSummaryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Reached through ButterKnife.bind in the holder's constructor, which finds this class by the
   * holder's class name followed by _ViewBinding.
   */
  public UserReviewSummaryAdapterDelegate$ViewHolder_ViewBinding(UserReviewSummaryAdapterDelegate.ViewHolder target, View source) {
    target.photoImageView = Utils.castView(Utils.findRequiredView(source, R.id.photoImageView, "field 'photoImageView'"), R.id.photoImageView, "field 'photoImageView'", ImageView.class);
    target.levelTextView = Utils.castView(Utils.findRequiredView(source, R.id.levelTextView, "field 'levelTextView'"), R.id.levelTextView, "field 'levelTextView'", TextView.class);
    target.nicknameTextView = Utils.castView(Utils.findRequiredView(source, R.id.nicknameTextView, "field 'nicknameTextView'"), R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
    target.reviewCountDescriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.reviewCountDescriptionTextView, "field 'reviewCountDescriptionTextView'"), R.id.reviewCountDescriptionTextView, "field 'reviewCountDescriptionTextView'", TextView.class);
  }

  public void unbind() {
  }
}
