/*
 * Stacks two ShopDetailToolbar children, one white and one transparent, and forwards each setter
 * to one or both so they act as a single toolbar that can be crossfaded. Both children are bound
 * in onFinishInflate, so no setter may be called before inflation ends. Favorite state, click
 * listeners and top padding go to both toolbars, so the visible one behaves the same either way.
 * Only the white toolbar gets the title.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

public class ShopDetailToolbars extends FrameLayout {
  @BindView(R.id.white_toolbar)
  ShopDetailToolbar mWhiteToolbar;
  @BindView(R.id.transparent_toolbar)
  ShopDetailToolbar mTransparentToolbar;

  public void setTitle(String title) {
    mWhiteToolbar.setTitle(title);
    // The transparent toolbar's title is always blanked, so the title shows only where the white
    // toolbar is visible.
    mTransparentToolbar.setTitle("");
  }

  public void setWhiteToolbarVisibility(int visibility) {
    mWhiteToolbar.setVisibility(visibility);
  }

  public void setTransparentToolbarVisibility(int visibility) {
    mTransparentToolbar.setVisibility(visibility);
  }

  public void setFavoriteVisibility(int visibility) {
    mWhiteToolbar.setFavoriteVisibility(visibility);
    mTransparentToolbar.setFavoriteVisibility(visibility);
  }

  public void setFavoriteSelected(boolean favoriteSelected) {
    mWhiteToolbar.setFavoriteSelected(favoriteSelected);
    mTransparentToolbar.setFavoriteSelected(favoriteSelected);
  }

  public void setWhiteToolbarAlpha(float fraction) {
    mWhiteToolbar.setAlpha(fraction);
    // The two alphas always sum to 1: a fraction of 0.25 gives the white toolbar 0.25 and the
    // transparent one 0.75.
    mTransparentToolbar.setAlpha(1f - fraction);
  }

  public void setTopPadding(int topPadding) {
    // Only the top edge changes; the other three paddings are read back and kept for each toolbar.
    mWhiteToolbar.setPadding(mWhiteToolbar.getPaddingLeft(), topPadding, mWhiteToolbar.getPaddingRight(), mWhiteToolbar.getPaddingBottom());
    mTransparentToolbar.setPadding(mTransparentToolbar.getPaddingLeft(), topPadding, mTransparentToolbar.getPaddingRight(), mTransparentToolbar.getPaddingBottom());
  }

  public void setOnHomeAsUpClickListener(ShopDetailToolbar.OnHomeAsUpClickListener listener) {
    mWhiteToolbar.setOnHomeAsUpClickListener(listener);
    mTransparentToolbar.setOnHomeAsUpClickListener(listener);
  }

  public void setOnFavoriteClickListener(ShopDetailToolbar.OnFavoriteClickListener listener) {
    mWhiteToolbar.setOnFavoriteClickListener(listener);
    mTransparentToolbar.setOnFavoriteClickListener(listener);
  }

  public ShopDetailToolbars(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The two toolbars are the children its layout gives it. */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding waits until here because the two toolbar children exist only once inflation has
    // finished.
    ButterKnife.bind(this);
  }
}
