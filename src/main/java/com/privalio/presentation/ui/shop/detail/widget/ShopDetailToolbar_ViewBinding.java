/*
 * Binds the shop detail toolbar's child views and routes clicks on two of them to the toolbar's
 * handlers. The constructor looks up five views by id in the source view and stores them in the
 * target's fields. The home-as-up and favorite image views also get click listeners that call
 * onHomeAsUpClicked and onFavoriteClicked. unbind reverses this by clearing the fields and
 * detaching both listeners, and it may run only once.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopDetailToolbar_ViewBinding implements Unbinder {
  private ShopDetailToolbar target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's field is cleared.
   */
  private View viewHomeAsUp;

  private View viewFavorite;

  public ShopDetailToolbar_ViewBinding(final ShopDetailToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // this view fails here, not at first use.
    view = Utils.findRequiredView(source, R.id.toolbar_home_as_up_imageview, "field 'mHomeAsUpImageView' and method 'onHomeAsUpClicked'");
    target.mHomeAsUpImageView = Utils.castView(view, R.id.toolbar_home_as_up_imageview, "field 'mHomeAsUpImageView'", ImageView.class);
    viewHomeAsUp = view;
    // Clicks pass through a debouncing listener, which can drop a click that closely follows
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeAsUpClicked(v);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textview, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_favorite_imageview, "field 'mFavoriteImageView' and method 'onFavoriteClicked'");
    target.mFavoriteImageView = Utils.castView(view, R.id.toolbar_favorite_imageview, "field 'mFavoriteImageView'", ImageView.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClicked(v);
      }
    });
    target.mFavoriteDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.favorite_description_tv, "field 'mFavoriteDescriptionTextView'", TextView.class);
    target.mFavoriteLineImageView = Utils.findRequiredViewAsType(source, R.id.favorite_line_iv, "field 'mFavoriteLineImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopDetailToolbar target = this.target;
    // Nulling this.target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeAsUpImageView = null;
    target.mTitleTextView = null;
    target.mFavoriteImageView = null;
    target.mFavoriteDescriptionTextView = null;
    target.mFavoriteLineImageView = null;

    // Uses the stored views because the target's fields were nulled just above.
    viewHomeAsUp.setOnClickListener(null);
    viewHomeAsUp = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
