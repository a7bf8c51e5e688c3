/*
 * Connects an EatoutShopsPagerActivity to its inflated views. The constructor finds seven views by
 * id under the given root and stores each one, cast to its widget class, in a field of the
 * activity. unbind later sets those same fields to null. The binding keeps its own reference to
 * the activity between the two calls.
 */
package com.privalio.ui.eatoutshops;

import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

public class EatoutShopsPagerActivity_ViewBinding implements Unbinder {
  private EatoutShopsPagerActivity target;

  public EatoutShopsPagerActivity_ViewBinding(EatoutShopsPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class.
    // The quoted text names the field in that error message.
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.snackbar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'snackbar'", ErrorSnackBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tab'", PagerSlidingTabStrip.class);
    target.floatingCartView = Utils.findRequiredViewAsType(source, R.id.floating_cart, "field 'floatingCartView'", FloatingCartView.class);
    target.eatoutSnackbar = Utils.findRequiredViewAsType(source, R.id.eatout_snackbar, "field 'eatoutSnackbar'", EatoutSnackbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.eatout_shops_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    EatoutShopsPagerActivity target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privalioToolbar = null;
    target.snackbar = null;
    target.viewPager = null;
    target.tab = null;
    target.floatingCartView = null;
    target.eatoutSnackbar = null;
    target.drawerLayout = null;
  }
}
