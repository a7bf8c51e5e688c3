/*
 * Assigns each @BindView field of EatoutShopDetailHeaderFragment from the inflated header layout,
 * and nulls them all again on unbind. The fragment is kept in target until unbind, which can
 * succeed only once. Plain View fields use findRequiredView, and typed fields use
 * findRequiredViewAsType, which also checks the view's class. After unbind, any fragment method
 * that touches these fields would throw NullPointerException, so the fragment must not use them
 * after its view is gone.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.NumberIndicator;
import com.privalio.widget.RatioFrameLayout;
import com.renrinex.R;

public class EatoutShopDetailHeaderFragment_ViewBinding implements Unbinder {
  private EatoutShopDetailHeaderFragment target;

  public EatoutShopDetailHeaderFragment_ViewBinding(EatoutShopDetailHeaderFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout; the quoted text names the field in
    // that error.
    target.defaultImageView = Utils.findRequiredView(source, R.id.header_default_imageview, "field 'defaultImageView'");
    target.bottomGradation = Utils.findRequiredView(source, R.id.bottom_gradation, "field 'bottomGradation'");
    // A view that is found but not of the requested class makes this call throw, rather than fail
    // later at the field's use.
    target.headerImagesContainer = Utils.findRequiredViewAsType(source, R.id.header_images_container, "field 'headerImagesContainer'", RatioFrameLayout.class);
    target.headerImagesViewPager = Utils.findRequiredViewAsType(source, R.id.header_images_viewpager, "field 'headerImagesViewPager'", ViewPager.class);
    target.headerImagesDimMaskView = Utils.findRequiredViewAsType(source, R.id.header_images_dim_mask_view, "field 'headerImagesDimMaskView'", ImageView.class);
    target.headerImagesIndicator = Utils.findRequiredViewAsType(source, R.id.header_images_indicator, "field 'headerImagesIndicator'", NumberIndicator.class);
    target.minusMarginSapce = Utils.findRequiredView(source, R.id.minus_margin_space, "field 'minusMarginSapce'");
    target.shopHeaderCardView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_cardview, "field 'shopHeaderCardView'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_title_textview, "field 'titleTextView'", TextView.class);
    target.reviewRatingBar = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_review_rating_bar, "field 'reviewRatingBar'", RatingBar.class);
    target.reviewRatingTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_review_rating_textview, "field 'reviewRatingTextView'", TextView.class);
    target.reviewRatingGroup = Utils.findRequiredView(source, R.id.shop_detail_header_review_rating_group, "field 'reviewRatingGroup'");
    target.latestReviewCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_latest_review_count_textview, "field 'latestReviewCountTextView'", TextView.class);
    target.latestCeoReplyCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_latest_ceo_reply_count_textview, "field 'latestCeoReplyCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EatoutShopDetailHeaderFragment target = this.target;
    // Clearing target before the fields means a second unbind throws at once, without touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of its destroyed layout.
    target.defaultImageView = null;
    target.bottomGradation = null;
    target.headerImagesContainer = null;
    target.headerImagesViewPager = null;
    target.headerImagesDimMaskView = null;
    target.headerImagesIndicator = null;
    target.minusMarginSapce = null;
    target.shopHeaderCardView = null;
    target.titleTextView = null;
    target.reviewRatingBar = null;
    target.reviewRatingTextView = null;
    target.reviewRatingGroup = null;
    target.latestReviewCountTextView = null;
    target.latestCeoReplyCountTextView = null;
  }
}
