/*
 * Connects EatoutShopHeaderImageFragment to its inflated view: the constructor looks up the header
 * image and progress bar by id, stores them in the fragment's fields and routes clicks on the
 * image to onHeaderImageClicked, and unbind clears those fields and the click listener again.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutShopHeaderImageFragment_ViewBinding implements Unbinder {
  private EatoutShopHeaderImageFragment target;

  private View headerImageView;

  public EatoutShopHeaderImageFragment_ViewBinding(final EatoutShopHeaderImageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the description naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.header_imageview, "field 'mHeaderImageView' and method 'onHeaderImageClicked'");
    target.mHeaderImageView = Utils.castView(view, R.id.header_imageview, "field 'mHeaderImageView'", ImageView.class);
    headerImageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens the
    // gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderImageClicked();
      }
    });
    target.mDotProgress = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'mDotProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EatoutShopHeaderImageFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImageView = null;
    target.mDotProgress = null;

    // Removing the listener drops the view's reference to the fragment held by the click handler.
    headerImageView.setOnClickListener(null);
    headerImageView = null;
  }
}
