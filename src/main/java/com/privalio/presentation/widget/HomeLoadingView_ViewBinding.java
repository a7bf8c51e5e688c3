/*
 * Binds the seven placeholder views of a HomeLoadingView into its placeHolderViews array and
 * clears the array again on unbind. The constructor looks up each id under source and keeps the
 * target so that unbind can detach it once.
 */
package com.privalio.presentation.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class HomeLoadingView_ViewBinding implements Unbinder {
  private HomeLoadingView target;

  public HomeLoadingView_ViewBinding(HomeLoadingView target, View source) {
    this.target = target;

    // findRequiredView fails if any id is missing from source, so the inflated layout must contain
    // all seven views; arrayFilteringNull then drops any null entries.
    target.placeHolderViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.placeholder_gradient_view1, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view2, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view3, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view4, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view5, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view6, "field 'placeHolderViews'"), 
        Utils.findRequiredView(source, R.id.placeholder_gradient_view7, "field 'placeHolderViews'")
    );
  }

  @Override
  public void unbind() {
    HomeLoadingView target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderViews = null;
  }
}
