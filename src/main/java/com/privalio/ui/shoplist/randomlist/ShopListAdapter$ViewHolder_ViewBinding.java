/*
 * Fills the row holder's view fields from an inflated shop-list row and later clears them again.
 * The constructor looks up each resource id inside the source view and assigns it to the matching
 * holder field, cast to that field's declared type. The quoted field name passed with each lookup
 * appears in the library's error message when a view is missing or has the wrong type. The
 * holder's constructor creates this binding through ButterKnife.bind, and unbind reverses it by
 * nulling the same fields.
 */
package com.privalio.ui.shoplist.randomlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ShopListAdapter.ViewHolder target;

  /**
   * Each lookup searches inside the row view passed as source, so every id must exist in that
   * inflated layout or construction fails on the first missing one.
   */
  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_header_layout, "field 'headerLayout'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.shopThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_layout, "field 'shopThumbnailLayout'", FrameLayout.class);
    target.shopInfoTextLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_shop_info_text_layout, "field 'shopInfoTextLayout'", LinearLayout.class);
    target.shopThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_imageview, "field 'shopThumbnailImageView'", ImageView.class);
    // Cast to TextView because the holder declares this field as a TextView, even though its name
    // ends in ImageView.
    target.shopThumbnailMaskImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_mask_textview, "field 'shopThumbnailMaskImageView'", TextView.class);
    target.newShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_new_shop_textview, "field 'newShopTextView'", TextView.class);
    target.awardShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_award_shop_textview, "field 'awardShopTextView'", TextView.class);
    target.bestShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_best_shop_textview, "field 'bestShopTextView'", TextView.class);
    target.couponTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_coupon_textview, "field 'couponTextView'", TextView.class);
    target.defaultIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_default_indicator_imageview, "field 'defaultIndicatorImageView'", ImageView.class);
    target.indicatorDecorImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_decor_indicator_imageview, "field 'indicatorDecorImageView'", ImageView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_name_textview, "field 'shopNameTextView'", TextView.class);
    // Bound as a plain ViewGroup, so only container operations such as setPadding are available to
    // the adapter.
    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_review_layout, "field 'reviewLayout'", ViewGroup.class);
    target.reviewAverageTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_review_average_textview, "field 'reviewAverageTextView'", TextView.class);
    target.latestReviewCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_latest_review_count_textview, "field 'latestReviewCountTextView'", TextView.class);
    target.latestCeoReplyCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_review_latest_ceo_reply_count_textview, "field 'latestCeoReplyCountTextView'", TextView.class);
    target.representationMenuTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_representation_menu_textview, "field 'representationMenuTextView'", TextView.class);
    // Uses the untyped lookup because the holder field is a plain View and needs no cast.
    target.bottomPaddingView = Utils.findRequiredView(source, R.id.shop_list_bottom_padding_layout, "field 'bottomPaddingView'");
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the fields can still be cleared after the member
    // reference is dropped.
    ShopListAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to the row's views once it is
    // unbound.
    target.headerLayout = null;
    target.contentLayout = null;
    target.shopThumbnailLayout = null;
    target.shopInfoTextLayout = null;
    target.shopThumbnailImageView = null;
    target.shopThumbnailMaskImageView = null;
    target.newShopTextView = null;
    target.awardShopTextView = null;
    target.bestShopTextView = null;
    target.couponTextView = null;
    target.defaultIndicatorImageView = null;
    target.indicatorDecorImageView = null;
    target.shopNameTextView = null;
    target.reviewLayout = null;
    target.reviewAverageTextView = null;
    target.latestReviewCountTextView = null;
    target.latestCeoReplyCountTextView = null;
    target.representationMenuTextView = null;
    target.bottomPaddingView = null;
  }
}
