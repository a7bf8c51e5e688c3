/*
 * Fills the three @BindView fields of ShopRankingPagerActivity by looking up each id in the source
 * view with Utils.findRequiredViewAsType, which checks that the view exists and has the given
 * type; unbind nulls them again.
 */
package com.privalio.ui.mytown.shop;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class ShopRankingPagerActivity_ViewBinding implements Unbinder {
  private ShopRankingPagerActivity target;

  public ShopRankingPagerActivity_ViewBinding(ShopRankingPagerActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that Utils raises when the view is missing or
    // of another type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.mytown_shop_ranking_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.errorSnackBar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  @Override
  public void unbind() {
    ShopRankingPagerActivity target = this.target;
    // Unbinding works once: target is cleared before the fields are nulled, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.privalioToolbar = null;
    target.errorSnackBar = null;
  }
}
