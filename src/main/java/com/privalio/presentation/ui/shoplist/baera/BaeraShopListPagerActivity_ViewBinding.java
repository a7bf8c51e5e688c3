/*
 * Binds each view of the pager activity's layout to its public field by looking it up by id in
 * source. Utils.findRequiredView throws IllegalStateException, with the given field description,
 * when an id is missing, and Utils.castView throws when the found view has a different class. All
 * bindings happen in the constructor, so the fields are set before onCreate goes on to use them.
 */
package com.privalio.presentation.ui.shoplist.baera;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import butterknife.internal.Utils;

public class BaeraShopListPagerActivity_ViewBinding implements Unbinder {
    /**
     * The order of the assignments does not matter, since each field gets its view on its own.
     */
    public BaeraShopListPagerActivity_ViewBinding(BaeraShopListPagerActivity target, View source) {
        target.privalioToolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        target.snackbar = Utils.castView(Utils.findRequiredView(source, R.id.snackbar, "field 'snackbar'"), R.id.snackbar, "field 'snackbar'", ErrorSnackBar.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.castView(Utils.findRequiredView(source, R.id.tab_container, "field 'tab'"), R.id.tab_container, "field 'tab'", PagerSlidingTabStrip.class);
        target.floatingCartView = Utils.castView(Utils.findRequiredView(source, R.id.floating_cart, "field 'floatingCartView'"), R.id.floating_cart, "field 'floatingCartView'", FloatingCartView.class);
        target.deliveryOperationSnackbar = Utils.castView(Utils.findRequiredView(source, R.id.eatout_snackbar, "field 'deliveryOperationSnackbar'"), R.id.eatout_snackbar, "field 'deliveryOperationSnackbar'", DeliveryOperationSnackbar.class);
        target.progressLayout = Utils.castView(Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'"), R.id.progressLayout, "field 'progressLayout'", ViewGroup.class);
        target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
        target.listOptionView = Utils.castView(Utils.findRequiredView(source, R.id.shop_list_pager_list_optionview, "field 'listOptionView'"), R.id.shop_list_pager_list_optionview, "field 'listOptionView'", GlobalListOptionView.class);
        // No cast is needed here because listOptionAnchorView is declared as a plain View.
        target.listOptionAnchorView = Utils.findRequiredView(source, R.id.shop_list_pager_list_option_anchorView, "field 'listOptionAnchorView'");
    }

  @Override
  public void unbind() {
  }
}
