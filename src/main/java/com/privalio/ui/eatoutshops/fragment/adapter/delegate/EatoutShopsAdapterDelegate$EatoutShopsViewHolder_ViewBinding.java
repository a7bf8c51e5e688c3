/*
 * Copies the views of an inflated shop row into the matching fields of the view holder and clears
 * them again later. The constructor looks up each view by resource id inside the given source view
 * and assigns it to the holder. It fails at once if a required view is missing or has the wrong
 * type. unbind() then sets every one of those fields back to null. The holder reference is kept
 * between the two calls so that unbind can run exactly once.
 */
package com.privalio.ui.eatoutshops.fragment.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutShopsAdapterDelegate$EatoutShopsViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private EatoutShopsAdapterDelegate.EatoutShopsViewHolder target;

    public EatoutShopsAdapterDelegate$EatoutShopsViewHolder_ViewBinding(EatoutShopsAdapterDelegate.EatoutShopsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted field name is used only in that error message.
        target.discountDeliveryBadgeImageView = Utils.findRequiredViewAsType(source, R.id.discount_delivery_fee_imageview, "field 'discountDeliveryBadgeImageView'", ImageView.class);
        target.shopThumbnailView = Utils.findRequiredViewAsType(source, R.id.shop_thumbnail_iv, "field 'shopThumbnailView'", ImageView.class);
        target.shopThumbnailBorderView = Utils.findRequiredViewAsType(source, R.id.shop_thumbnail_border_iv, "field 'shopThumbnailBorderView'", ImageView.class);
        target.shopStateView = Utils.findRequiredViewAsType(source, R.id.shop_state_iv, "field 'shopStateView'", ImageView.class);
        target.shopGradeRatingBar = Utils.findRequiredViewAsType(source, R.id.shop_grade_rb, "field 'shopGradeRatingBar'", RatingBar.class);
        target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shopTitle'", TextView.class);
        target.reviewCountView = Utils.findRequiredViewAsType(source, R.id.review_count_tv, "field 'reviewCountView'", TextView.class);
        target.deliveryFeeView = Utils.findRequiredViewAsType(source, R.id.delivery_fee_tv, "field 'deliveryFeeView'", TextView.class);
        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceView'", TextView.class);
        target.expectedDeliveryTimeTextView = Utils.findRequiredViewAsType(source, R.id.expected_delivery_time_textView, "field 'expectedDeliveryTimeTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'progressBar'", ProgressBar.class);
        // These two are kept as plain View, so they are only checked for presence, not for type.
        target.dividerView = Utils.findRequiredView(source, R.id.delivery_info_divider, "field 'dividerView'");
        target.deliverInfoView = Utils.findRequiredView(source, R.id.delivery_info_layout, "field 'deliverInfoView'");
    }

    @Override
    public void unbind() {
        EatoutShopsAdapterDelegate.EatoutShopsViewHolder target = this.target;
        // A repeated unbind fails loudly instead of doing nothing, because target was cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views once bindings are
        // cleared.
        target.discountDeliveryBadgeImageView = null;
        target.shopThumbnailView = null;
        target.shopThumbnailBorderView = null;
        target.shopStateView = null;
        target.shopGradeRatingBar = null;
        target.shopTitle = null;
        target.reviewCountView = null;
        target.deliveryFeeView = null;
        target.distanceView = null;
        target.expectedDeliveryTimeTextView = null;
        target.progressBar = null;
        target.dividerView = null;
        target.deliverInfoView = null;
    }
}
