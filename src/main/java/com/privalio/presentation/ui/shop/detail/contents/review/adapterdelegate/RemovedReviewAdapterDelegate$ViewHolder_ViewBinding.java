/*
 * Fills the three view fields of a RemovedReviewAdapterDelegate.ViewHolder from an inflated row,
 * and runs when ButterKnife.bind is called in the holder's constructor. Each lookup throws if the
 * id is missing from source or the view has another type.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public final class RemovedReviewAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public RemovedReviewAdapterDelegate$ViewHolder_ViewBinding(RemovedReviewAdapterDelegate.ViewHolder target, View source) {
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'userPhotoView'", ImageView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.ceoReplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ceoReplyRecyclerView, "field 'ceoReplyRecyclerView'", RecyclerView.class);
  }

  /**
   * unbind does nothing, so the holder keeps its view references after the call.
   */
  @Override
  public void unbind() {
  }
}
