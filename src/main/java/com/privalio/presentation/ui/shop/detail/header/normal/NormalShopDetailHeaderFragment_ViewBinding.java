/*
 * Connects NormalShopDetailHeaderFragment's annotated fields and badge click handlers to views in
 * the inflated header layout, and undoes that on unbind. The constructor fills every field from
 * source by resource id and attaches a listener to each badge that forwards to the fragment's
 * handler. unbind nulls the same fields and removes those listeners. Every lookup uses a required
 * variant, so a layout lacking any of these ids fails during construction rather than later.
 */
package com.privalio.presentation.ui.shop.detail.header.normal;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.shop.detail.widget.FloatingTooltipView;
import com.renrinex.R;

public class NormalShopDetailHeaderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private NormalShopDetailHeaderFragment target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the same holds for the
   * best badge below.
   */
  private View awardBadgeClickView;

  private View bestBadgeClickView;

  public NormalShopDetailHeaderFragment_ViewBinding(final NormalShopDetailHeaderFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted description goes into the error message if the id is absent from the layout.
    target.badgesLayout = Utils.findRequiredView(source, R.id.shop_detail_header_badges_layout, "field 'badgesLayout'");
    view = Utils.findRequiredView(source, R.id.shop_detail_header_award_badge, "field 'awardBadgeView' and method 'onClickAwardBadge'");
    target.awardBadgeView = view;
    awardBadgeClickView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, which
    // forwards the tapped view to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAwardBadge(v);
      }
    });
    // The typed lookup also checks that the found view is a FloatingTooltipView.
    target.awardTooltip = Utils.findRequiredViewAsType(source, R.id.shop_detail_award_floating_tooltip_view, "field 'awardTooltip'", FloatingTooltipView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_header_best_badge, "field 'bestBadgeView' and method 'onClickBestBadge'");
    target.bestBadgeView = view;
    bestBadgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBestBadge(v);
      }
    });
    target.bestTooltip = Utils.findRequiredViewAsType(source, R.id.shop_detail_best_floating_tooltip_view, "field 'bestTooltip'", FloatingTooltipView.class);
    target.headerTopPointer = Utils.findRequiredView(source, R.id.header_top_pointer, "field 'headerTopPointer'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_title_textview, "field 'titleTextView'", TextView.class);
    target.reviewRatingBar = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_review_rating_bar, "field 'reviewRatingBar'", RatingBar.class);
    target.reviewRatingTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_review_rating_textview, "field 'reviewRatingTextView'", TextView.class);
    target.reviewRatingGroup = Utils.findRequiredView(source, R.id.shop_detail_header_review_rating_group, "field 'reviewRatingGroup'");
    target.latestReviewCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_latest_review_count_textview, "field 'latestReviewCountTextView'", TextView.class);
    target.latestCeoReplyCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_latest_ceo_reply_count_textview, "field 'latestCeoReplyCountTextView'", TextView.class);
    target.shopInfoDivider = Utils.findRequiredView(source, R.id.shop_detail_header_divider, "field 'shopInfoDivider'");
  }

  @Override
  public void unbind() {
    NormalShopDetailHeaderFragment target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to its views; code that runs after
    // unbind, such as posted tooltip callbacks, sees null fields.
    target.badgesLayout = null;
    target.awardBadgeView = null;
    target.awardTooltip = null;
    target.bestBadgeView = null;
    target.bestTooltip = null;
    target.headerTopPointer = null;
    target.titleTextView = null;
    target.reviewRatingBar = null;
    target.reviewRatingTextView = null;
    target.reviewRatingGroup = null;
    target.latestReviewCountTextView = null;
    target.latestCeoReplyCountTextView = null;
    target.shopInfoDivider = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners held.
    awardBadgeClickView.setOnClickListener(null);
    awardBadgeClickView = null;
    bestBadgeClickView.setOnClickListener(null);
    bestBadgeClickView = null;
  }
}
