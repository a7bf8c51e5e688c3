package com.privalio.presentation.ui.shop.detail.header.limited;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.ReviewRatingBar;

import q6.b.c;

/**
 * Binds each header field by id. Every view except favoriteButton and maskingView is cast-checked
 * to its field type.
 */
public class ShutdownShopHeaderFragment_ViewBinding implements Unbinder {
    public ShutdownShopHeaderFragment_ViewBinding(ShutdownShopHeaderFragment target, View view) {
        target.titleTextView = c.a(c.b(view, R.id.headerShopNameTextView, "field 'titleTextView'"), R.id.headerShopNameTextView, "field 'titleTextView'", TextView.class);
        target.reviewRatingBar = c.a(c.b(view, R.id.headerReviewRatingBar, "field 'reviewRatingBar'"), R.id.headerReviewRatingBar, "field 'reviewRatingBar'", ReviewRatingBar.class);
        target.reviewRatingTextView = c.a(c.b(view, R.id.headerReviewRatingTextView, "field 'reviewRatingTextView'"), R.id.headerReviewRatingTextView, "field 'reviewRatingTextView'", TextView.class);
        target.recentReviewCountTextView = c.a(c.b(view, R.id.headerLatestReviewCountTextView, "field 'recentReviewCountTextView'"), R.id.headerLatestReviewCountTextView, "field 'recentReviewCountTextView'", TextView.class);
        target.recentCeoReviewCountTextView = c.a(c.b(view, R.id.headerLatestCeoReplyCountTextView, "field 'recentCeoReviewCountTextView'"), R.id.headerLatestCeoReplyCountTextView, "field 'recentCeoReviewCountTextView'", TextView.class);
        target.headerShopServiceBadgeRecyclerView = c.a(c.b(view, R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'"), R.id.headerShopServiceBadgeRecyclerView, "field 'headerShopServiceBadgeRecyclerView'", RecyclerView.class);
        // Bound as a plain View because the id is a layout container, not a button widget.
        target.favoriteButton = c.b(view, R.id.headerZzimButtonLayout, "field 'favoriteButton'");
        target.zzimIconImageView = c.a(c.b(view, R.id.headerZzimIconImageView, "field 'zzimIconImageView'"), R.id.headerZzimIconImageView, "field 'zzimIconImageView'", ImageView.class);
        target.favoriteTextView = c.a(c.b(view, R.id.headerZzimTextView, "field 'favoriteTextView'"), R.id.headerZzimTextView, "field 'favoriteTextView'", TextView.class);
        target.shopStateReasonTextView = c.a(c.b(view, R.id.headerShutdownReasonTextView, "field 'shopStateReasonTextView'"), R.id.headerShutdownReasonTextView, "field 'shopStateReasonTextView'", TextView.class);
        target.otherShopButton = c.a(c.b(view, R.id.otherShopGoButton, "field 'otherShopButton'"), R.id.otherShopGoButton, "field 'otherShopButton'", Button.class);
        target.maskingView = c.b(view, R.id.headerShutdownMaskingView, "field 'maskingView'");
    }
}
