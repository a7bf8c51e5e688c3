/*
 * Binds the two splash ImageViews of IntroFragment from its inflated view and clears them again.
 * unbind may run once per binding. A second call throws IllegalStateException, because the target
 * reference is nulled first.
 */
package com.privalio.presentation.ui.home.intro;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or is not an ImageView.
    target.brandSplashImageView = Utils.findRequiredViewAsType(source, R.id.brand_splash_imageview, "field 'brandSplashImageView'", ImageView.class);
    target.marketingSplashImageView = Utils.findRequiredViewAsType(source, R.id.marketing_splash_imageview, "field 'marketingSplashImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandSplashImageView = null;
    target.marketingSplashImageView = null;
  }
}
