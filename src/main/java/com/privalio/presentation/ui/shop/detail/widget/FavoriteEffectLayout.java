/*
 * A FrameLayout that keeps references to like, unlike and background views, which
 * FavoriteEffectLayout_ViewBinding assigns, and stores a listener given through
 * setFavoriteEffectListener.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrinex.R;

public class FavoriteEffectLayout extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.favorite_like_layout)
    ViewGroup mFavoriteLikeLayout;

    @BindView(R.id.favorite_like_imageview)
    ImageView mFavoriteLikeImageView;

    @BindView(R.id.favorite_unlike_layout)
    ViewGroup mFavoriteUnlikeLayout;

    @BindView(R.id.favorite_unlike_imageview)
    ImageView mFavoriteUnlikeImageView;

    @BindView(R.id.favorite_background_imageview)
    ImageView mBackgroundImageView;

    /**
     * Null until set through setFavoriteEffectListener.
     */
    private OnFavoriteEffectListener favoriteEffectListener;

    /**
     * Protected, so only subclasses or classes in this package can construct it.
     */
    protected FavoriteEffectLayout(Context context) {
        // The view is not usable before the fields are bound.
        super(context);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces any previous listener; passing null clears it.
     */
    public void setFavoriteEffectListener(final OnFavoriteEffectListener favoriteEffectListener) {
        this.favoriteEffectListener = favoriteEffectListener;
    }

    public interface OnFavoriteEffectListener {
    }
}
