/*
 * Assigns and later clears the five view fields of FavoriteEffectLayout by looking each id up in
 * the source view.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FavoriteEffectLayout_ViewBinding implements Unbinder {
  private FavoriteEffectLayout target;

  /**
   * Each lookup throws if its id is missing from source or the found view has another type, so the
   * layout must contain all five ids; the field-name string appears in that error.
   */
  public FavoriteEffectLayout_ViewBinding(FavoriteEffectLayout target, View source) {
    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.favorite_background_imageview, "field 'mBackgroundImageView'", ImageView.class);
    target.mFavoriteLikeLayout = Utils.findRequiredViewAsType(source, R.id.favorite_like_layout, "field 'mFavoriteLikeLayout'", ViewGroup.class);
    target.mFavoriteLikeImageView = Utils.findRequiredViewAsType(source, R.id.favorite_like_imageview, "field 'mFavoriteLikeImageView'", ImageView.class);
    target.mFavoriteUnlikeLayout = Utils.findRequiredViewAsType(source, R.id.favorite_unlike_layout, "field 'mFavoriteUnlikeLayout'", ViewGroup.class);
    target.mFavoriteUnlikeImageView = Utils.findRequiredViewAsType(source, R.id.favorite_unlike_imageview, "field 'mFavoriteUnlikeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps the target locally and nulls the field first, so a second unbind hits the null check
    // and throws instead of clearing twice.
    FavoriteEffectLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mFavoriteLikeLayout = null;
    target.mFavoriteLikeImageView = null;
    target.mFavoriteUnlikeLayout = null;
    target.mFavoriteUnlikeImageView = null;
  }
}
