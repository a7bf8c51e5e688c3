/*
 * Binds the row views of a shop list ViewHolder to that holder's fields and later releases them.
 * The constructor looks up each view under source by resource id and assigns it to the matching
 * field of target. unbind then drops this object's reference to target and sets every one of those
 * fields to null. The calls must come in that order, and unbind may run only once.
 * ShopAdapterDelegate.ViewHolder reaches this class through ButterKnife.bind in its own
 * constructor.
 */
package com.privalio.ui.shoplist.pager;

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

public class ShopAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. A null value afterwards marks the bindings as already
     * cleared.
     */
    private ShopAdapterDelegate.ViewHolder target;

    /**
     * Runs once per holder, and every lookup is required. If the inflated layout lacks any of
     * these ids, or uses another view class for one of them, the constructor throws before the
     * holder can be used.
     */
    public ShopAdapterDelegate$ViewHolder_ViewBinding(ShopAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each quoted field name serves only as the description in the error raised when that
        // lookup fails.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_header_layout, "field 'headerLayout'", FrameLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.shopThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_layout, "field 'shopThumbnailLayout'", FrameLayout.class);
        target.shopInfoTextLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_shop_info_text_layout, "field 'shopInfoTextLayout'", LinearLayout.class);
        target.shopThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_imageview, "field 'shopThumbnailImageView'", ImageView.class);
        target.shopThumbnailMaskImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_thumbnail_mask_textview, "field 'shopThumbnailMaskImageView'", TextView.class);
        target.newShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_new_shop_textview, "field 'newShopTextView'", TextView.class);
        target.awardShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_award_shop_textview, "field 'awardShopTextView'", TextView.class);
        target.bestShopTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_best_shop_textview, "field 'bestShopTextView'", TextView.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_coupon_textview, "field 'couponTextView'", TextView.class);
        target.defaultIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_default_indicator_imageview, "field 'defaultIndicatorImageView'", ImageView.class);
        target.indicatorDecorImageView = Utils.findRequiredViewAsType(source, R.id.shop_list_decor_indicator_imageview, "field 'indicatorDecorImageView'", ImageView.class);
        target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_name_textview, "field 'shopNameTextView'", TextView.class);
        target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_review_layout, "field 'reviewLayout'", ViewGroup.class);
        target.reviewAverageTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_review_average_textview, "field 'reviewAverageTextView'", TextView.class);
        target.latestReviewCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_latest_review_count_textview, "field 'latestReviewCountTextView'", TextView.class);
        target.latestCeoReplyCountTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_review_latest_ceo_reply_count_textview, "field 'latestCeoReplyCountTextView'", TextView.class);
        target.representationMenuTextView = Utils.findRequiredViewAsType(source, R.id.shop_list_representation_menu_textview, "field 'representationMenuTextView'", TextView.class);
        // Looked up without a type check, because the field is declared as a plain View.
        target.bottomPaddingView = Utils.findRequiredView(source, R.id.shop_list_bottom_padding_layout, "field 'bottomPaddingView'");
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the check and the clearing below work on the
        // same reference.
        ShopAdapterDelegate.ViewHolder target = this.target;
        // A second call to unbind fails loudly here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding stops holding the holder even if a later
        // assignment were interrupted.
        this.target = null;

        // Nulling each view field drops the holder's references to the row views, so the holder no
        // longer keeps that view tree reachable.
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
