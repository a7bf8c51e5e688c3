/*
 * Watches the Glide request for the shop's static map and updates the map marker's label from the
 * result. On success, the header fragment shows the shop's name on the marker. On failure, the
 * marker's text view is hidden if it exists.
 */
package com.app.main.ui.shop.detail.header;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.main.ui.shop.detail.header.model.order.ShopDetailBasicInfo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The static map of the shop's place: once drawn, the shop's name shows on its marker; a failed map hides the marker. */
public class MapImageLoadAction implements RequestListener<Drawable> {
    private final ShopDetailHeaderFragment fragment;
    private final ShopDetailBasicInfo info;

    public MapImageLoadAction(ShopDetailHeaderFragment fragment, ShopDetailBasicInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (fragment.baeminorderOrderLocationGuideMapMarkerTextView != null) {
            fragment.baeminorderOrderLocationGuideMapMarkerTextView.setVisibility(View.GONE);
        }
        // Returning false in both callbacks lets Glide go on to set the drawable, or the error
        // drawable, on its target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.showMapMarkerText(info.shopName);
        return false;
    }
}
