/*
 * Assigns every @BindView field of ResponsiveShopListPagerActivity by looking up its id under the
 * given root view and casting the view to the field's declared type. Butterknife's required-view
 * helpers are used, so a missing id or a view of the wrong class throws at binding time instead of
 * leaving a null field. The quoted field description appears in that exception's message. The
 * class keeps no state; all work happens in the constructor.
 */
package com.privalio.presentation.ui.shoplist.responsive;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class ResponsiveShopListPagerActivity_ViewBinding implements Unbinder {

    public ResponsiveShopListPagerActivity_ViewBinding(ResponsiveShopListPagerActivity target, View source) {
        // Each binding looks the view up first and then casts it to the declared class, so both a
        // missing view and a wrong class fail here rather than later.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", PrivalioToolbar.class);
        ErrorSnackBar errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.errorSnackBar, "field 'errorSnackBar'"),
                R.id.errorSnackBar, "field 'errorSnackBar'", ErrorSnackBar.class);

        target.floatingCartView = Utils.castView(Utils.findRequiredView(source, R.id.floatingCartView, "field 'floatingCartView'"),
                R.id.floatingCartView, "field 'floatingCartView'", FloatingCartView.class);
        target.deliveryOperationSnackbar = Utils.castView(Utils.findRequiredView(source, R.id.eatout_snackbar, "field 'deliveryOperationSnackbar'"),
                R.id.eatout_snackbar, "field 'deliveryOperationSnackbar'", DeliveryOperationSnackbar.class);

        target.viewPager  = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The tab field is bound to the tabContainer id, and deliveryOperationSnackbar to
        // eatout_snackbar; field names and ids do not have to match.
        target.tab        = Utils.castView(Utils.findRequiredView(source, R.id.tabContainer, "field 'tab'"), R.id.tabContainer, "field 'tab'", PagerSlidingTabStrip.class);

        target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"),
                R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);

        // progressLayout only needs ViewGroup behaviour (child count, add and remove views), so it
        // is cast to ViewGroup.
        target.progressLayout = Utils.castView(Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'"), R.id.progressLayout, "field 'progressLayout'",
                ViewGroup.class);

        target.listOptionView = Utils.castView(Utils.findRequiredView(source, R.id.shop_list_pager_list_optionview, "field 'listOptionView'"),
                R.id.shop_list_pager_list_optionview, "field 'listOptionView'", GlobalListOptionView.class);
        // The anchor is kept as a plain View, so no cast step is needed; the activity only toggles
        // its visibility.
        target.listOptionAnchorView = Utils.findRequiredView(source, R.id.shop_list_pager_list_option_anchorView, "field 'listOptionAnchorView'");
    }

  @Override
  public void unbind() {
  }
}
