/*
 * Butterknife binding whose constructor finds each of the activity's nine @BindView views in the
 * given root view by id and assigns it to the matching public field. findRequiredViewAsType throws
 * when the id is absent or the view has another type, quoting the field name in the message, so a
 * layout lacking one of these ids fails at bind time instead of leaving a null field.
 * listOptionAnchorView goes through findRequiredView with no type check because its field is a
 * plain View.
 */
package com.privalio.presentation.ui.shoplist.privalio;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class ShopListPagerActivity_ViewBinding implements Unbinder {

  /**
   * source must already hold the inflated content, so this can only run after setContentView.
   */
  public ShopListPagerActivity_ViewBinding(ShopListPagerActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source,
        R.id.shop_list_pager_activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source,
        R.id.shop_list_pager_tab_container, "field 'tabsLayout'",
        PagerSlidingTabStrip.class);
    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar,
        "field 'privalioToolbar'", PrivalioToolbar.class);
    target.topSnackBar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'topSnackBar'",
        ErrorSnackBar.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.shop_list_cart_view, "field 'cartView'",
        FloatingCartView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout,
        "field 'progressLayout'", ViewGroup.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loadingFailView,
        "field 'loadingFailView'", LoadingFailView.class);
    target.listOptionView = Utils.findRequiredViewAsType(source, R.id.shop_list_pager_list_optionview,
        "field 'listOptionView'", GlobalListOptionView.class);
    target.listOptionAnchorView = Utils.findRequiredView(source, R.id.shop_list_pager_list_option_anchorView,
        "field 'listOptionAnchorView'");
  }

  @Override
  public void unbind() {
  }
}
