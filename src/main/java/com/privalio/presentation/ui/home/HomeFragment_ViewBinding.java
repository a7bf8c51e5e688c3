/*
 * Fills each view field of a HomeFragment from the given view tree at construction and clears all
 * of them on unbind.
 */
package com.privalio.presentation.ui.home;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.HomeLoadingView;
import com.renrinex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup fails if its id is absent from the tree or the view has a different type, so the
   * layout must contain all twelve views.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
    target.myMenuButton = Utils.findRequiredViewAsType(source, R.id.my_menu_button, "field 'myMenuButton'", ImageButton.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_textview, "field 'locationTextView'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_button_layout, "field 'locationLayout'", LinearLayout.class);
    target.locationTooltip = Utils.findRequiredViewAsType(source, R.id.location_tooltip, "field 'locationTooltip'", TextView.class);
    target.homeLoadingView = Utils.findRequiredViewAsType(source, R.id.home_loading_view, "field 'homeLoadingView'", HomeLoadingView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", PrivalioSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.privalioSnackBar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'privalioSnackBar'", ErrorSnackBar.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.home_cart_view, "field 'cartView'", FloatingCartView.class);
    // This field is a plain View, so the lookup needs no type cast.
    target.badgeProgressLayout = Utils.findRequiredView(source, R.id.badge_progress_layout, "field 'badgeProgressLayout'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree; afterwards, any
    // access to a field other than drawerLayout would hit null.
    target.titleContainer = null;
    target.myMenuButton = null;
    target.locationTextView = null;
    target.locationLayout = null;
    target.locationTooltip = null;
    target.homeLoadingView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.drawerLayout = null;
    target.privalioSnackBar = null;
    target.cartView = null;
    target.badgeProgressLayout = null;
  }
}
