/*
 * Binds the CEO notice row's views to fields of its view holder by looking each one up by id in
 * the source view, and clears those fields again on unbind. The constructor fills every field at
 * once, and Utils fails there if a required view is missing or has the wrong type. Unbind works
 * only once, because a second call finds the target already cleared and throws.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.RectangleImageView;
import com.renrinex.R;

public class CeoNoticeAdapterDelegate$CeoNoticeItemViewHolder_ViewBinding implements Unbinder {
  private CeoNoticeAdapterDelegate.CeoNoticeItemViewHolder target;

  public CeoNoticeAdapterDelegate$CeoNoticeItemViewHolder_ViewBinding(CeoNoticeAdapterDelegate.CeoNoticeItemViewHolder target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ceo_notice, "field 'rootLayout'", LinearLayout.class);
    target.reviewDateView = Utils.findRequiredViewAsType(source, R.id.textViewNoticeDate, "field 'reviewDateView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.textViewNoticeMessage, "field 'contentView'", TextView.class);
    target.photoWrapperContainer = Utils.findRequiredView(source, R.id.notice_images_ll, "field 'photoWrapperContainer'");
    // The three wrapper views are gathered in slot order 1 to 3, so index i of photoWrappers lines
    // up with index i of photoViews, which the adapter relies on when it shows a photo.
    target.photoWrappers = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.row_reviewlist_item_photo1_rl, "field 'photoWrappers'"), 
        Utils.findRequiredView(source, R.id.row_reviewlist_item_photo2_rl, "field 'photoWrappers'"), 
        Utils.findRequiredView(source, R.id.row_reviewlist_item_photo3_rl, "field 'photoWrappers'"));
    // Same slot order as the wrappers; each image view must be a RectangleImageView, or the type
    // check fails here.
    target.photoViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.row_reviewlist_item_photo1_iv, "field 'photoViews'", RectangleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.row_reviewlist_item_photo2_iv, "field 'photoViews'", RectangleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.row_reviewlist_item_photo3_iv, "field 'photoViews'", RectangleImageView.class));
  }

  @Override
  public void unbind() {
    CeoNoticeAdapterDelegate.CeoNoticeItemViewHolder target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail fast instead of silently
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views once the binding is released.
    target.rootLayout = null;
    target.reviewDateView = null;
    target.contentView = null;
    target.photoWrapperContainer = null;
    target.photoWrappers = null;
    target.photoViews = null;
  }
}
