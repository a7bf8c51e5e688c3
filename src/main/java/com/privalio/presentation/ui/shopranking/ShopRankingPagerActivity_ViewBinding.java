/*
 * Fills the activity's seven @BindView fields from the given root view. Each field is looked up
 * with findRequiredView and then checked with castView. A missing id or a view of the wrong class
 * throws an exception that names the field, so the activity's layout must keep every one of these
 * ids with a matching widget type. The fields must be filled before onCreate touches the toolbar,
 * tab strip, pager or loading-fail view. Unbinding leaves the fields as they are.
 */
package com.privalio.presentation.ui.shopranking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import butterknife.internal.Utils;

public class ShopRankingPagerActivity_ViewBinding implements Unbinder {
    public ShopRankingPagerActivity_ViewBinding(ShopRankingPagerActivity shopRankingPagerActivity, View view) {
        // The toolbar must be a PrivalioToolbar, since onCreate uses its menu-icon methods.
        shopRankingPagerActivity.privalioToolbar = Utils.castView(Utils.findRequiredView(view, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar,
                "field 'privalioToolbar'", PrivalioToolbar.class);
        // The tab strip is looked up under the shop ranking id, not the neighbourhood one that
        // onCreate hides.
        shopRankingPagerActivity.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.shop_ranking_tab_container, "field 'tabLayout'"),
                R.id.shop_ranking_tab_container, "field 'tabLayout'", PagerSlidingTabStrip.class);
        shopRankingPagerActivity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.shop_ranking_pager, "field 'viewPager'"), R.id.shop_ranking_pager,
                "field 'viewPager'", ViewPager.class);
        shopRankingPagerActivity.floatingCartView = Utils.castView(Utils.findRequiredView(view, R.id.floating_cart, "field 'floatingCartView'"), R.id.floating_cart,
                "field 'floatingCartView'", FloatingCartView.class);
        shopRankingPagerActivity.errorSnackBar = Utils.castView(Utils.findRequiredView(view, R.id.snackbar, "field 'errorSnackBar'"), R.id.snackbar,
                "field 'errorSnackBar'", ErrorSnackBar.class);
        shopRankingPagerActivity.loadingFailView = Utils.castView(Utils.findRequiredView(view, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView,
                "field 'loadingFailView'", LoadingFailView.class);
        shopRankingPagerActivity.badgeLoadingView = Utils.castView(Utils.findRequiredView(view, R.id.badgeLoadingView, "field 'badgeLoadingView'"),
                R.id.badgeLoadingView, "field 'badgeLoadingView'", BadgeLoadingView.class);
    }

  @Override
  public void unbind() {
  }
}
