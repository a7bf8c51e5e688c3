/*
 * Fills the six view fields of ShopListPagerActivity from a root view by id, failing when a view
 * is missing or has the wrong type, and clears them again on unbind.
 */
package com.privalio.ui.shoplist.pager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

public class ShopListPagerActivity_ViewBinding implements Unbinder {
  private ShopListPagerActivity target;

  public ShopListPagerActivity_ViewBinding(ShopListPagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shop_list_pager_activity_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.shop_list_pager_tab_container, "field 'mTab'", PagerSlidingTabStrip.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.shop_list_pager_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.snackbar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'snackbar'", ErrorSnackBar.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.shop_list_cart_view, "field 'cartView'", FloatingCartView.class);
  }

  @Override
  public void unbind() {
    ShopListPagerActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call is detected.
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.drawerLayout = null;
    target.privalioToolbar = null;
    target.snackbar = null;
    target.cartView = null;
  }
}
