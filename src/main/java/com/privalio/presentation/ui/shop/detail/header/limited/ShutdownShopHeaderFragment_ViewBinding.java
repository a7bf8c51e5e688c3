/*
 * Connects ShutdownShopHeaderFragment's view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each view by id, checks its type where the field is more
 * specific than View, and assigns the field. unbind sets those same fields to null and forgets the
 * target. A second unbind therefore throws. The quoted field names appear in Butterknife's error
 * messages when a view is missing or has the wrong type.
 */
package com.privalio.presentation.ui.shop.detail.header.limited;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.ReviewRatingBar;

import butterknife.internal.Utils;

public class ShutdownShopHeaderFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    private ShutdownShopHeaderFragment target;

    public ShutdownShopHeaderFragment_ViewBinding(ShutdownShopHeaderFragment target, View view) {
        this.target = target;
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is not a TextView; the string names the field in either error.
        target.titleTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerShopNameTextView, "field 'titleTextView'"), R.id.headerShopNameTextView, "field 'titleTextView'", TextView.class);
        target.reviewRatingBar = Utils.castView(Utils.findRequiredView(view, R.id.headerReviewRatingBar, "field 'reviewRatingBar'"), R.id.headerReviewRatingBar, "field 'reviewRatingBar'", ReviewRatingBar.class);
        target.reviewRatingTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerReviewRatingTextView, "field 'reviewRatingTextView'"), R.id.headerReviewRatingTextView, "field 'reviewRatingTextView'", TextView.class);
        target.recentReviewCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerLatestReviewCountTextView, "field 'recentReviewCountTextView'"), R.id.headerLatestReviewCountTextView, "field 'recentReviewCountTextView'", TextView.class);
        target.recentCeoReviewCountTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerLatestCeoReplyCountTextView, "field 'recentCeoReviewCountTextView'"), R.id.headerLatestCeoReplyCountTextView, "field 'recentCeoReviewCountTextView'", TextView.class);
        target.headerShopServiceBadgeRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'"), R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'", RecyclerView.class);
        // favoriteButton and, below, maskingView are plain View fields, so they are assigned
        // without a type cast.
        target.favoriteButton = Utils.findRequiredView(view, R.id.headerZzimButtonLayout, "field 'favoriteButton'");
        target.zzimIconImageView = Utils.castView(Utils.findRequiredView(view, R.id.headerZzimIconImageView, "field 'zzimIconImageView'"), R.id.headerZzimIconImageView, "field 'zzimIconImageView'", ImageView.class);
        target.favoriteTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerZzimTextView, "field 'favoriteTextView'"), R.id.headerZzimTextView, "field 'favoriteTextView'", TextView.class);
        target.shopStateReasonTextView = Utils.castView(Utils.findRequiredView(view, R.id.headerShutdownReasonTextView, "field 'shopStateReasonTextView'"), R.id.headerShutdownReasonTextView, "field 'shopStateReasonTextView'", TextView.class);
        target.otherShopButton = Utils.castView(Utils.findRequiredView(view, R.id.otherShopGoButton, "field 'otherShopButton'"), R.id.otherShopGoButton, "field 'otherShopButton'", Button.class);
        target.maskingView = Utils.findRequiredView(view, R.id.headerShutdownMaskingView, "field 'maskingView'");
    }

    @Override
    public void unbind() {
        ShutdownShopHeaderFragment target = this.target;
        // Guards against a second unbind, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, while the local copy is still used
        // to reach the fragment.
        this.target = null;

        // Dropping each reference stops the fragment from holding on to a view hierarchy it no
        // longer shows.
        target.titleTextView = null;
        target.reviewRatingBar = null;
        target.reviewRatingTextView = null;
        target.recentReviewCountTextView = null;
        target.recentCeoReviewCountTextView = null;
        target.headerShopServiceBadgeRecyclerView = null;
        target.favoriteButton = null;
        target.zzimIconImageView = null;
        target.favoriteTextView = null;
        target.shopStateReasonTextView = null;
        target.otherShopButton = null;
        target.maskingView = null;
    }
}
