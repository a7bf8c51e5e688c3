/*
 * Wires the shop detail fragment to its layout. One constructor looks up each required child of
 * the given root view by resource id, checks its type where a specific class is needed, and stores
 * it in the matching fragment field. The fragment's fields are usable only after this constructor
 * has run against the inflated view. A layout missing any of these ids stops the binding with an
 * exception rather than leaving a null field.
 */
package com.privalio.presentation.ui.shop.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.presentation.widget.WhiteSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.LoadingFailView;

/**
 * Binding class for ShopDetailFragment; as an Unbinder it carries the unbind hook that ButterKnife
 * callers use when the view goes away.
 */
public class ShopDetailFragment_ViewBinding implements Unbinder {
    /**
     * Assigns fields in the order written. If a lookup or cast throws, the fields above it are
     * already set and those below stay unassigned, so the fragment must not be used after a failed
     * bind.
     */
    public ShopDetailFragment_ViewBinding(ShopDetailFragment shopDetailFragment, View view) {
        // findRequiredView throws IllegalStateException when the id is absent. The quoted field
        // name only feeds that error message, so it has to be kept in step with the field if
        // either is renamed.
        shopDetailFragment.statusBarSpace = Utils.findRequiredView(view, R.id.status_bar_space, "field 'statusBarSpace'");
        shopDetailFragment.toolbarsLayout = Utils.findRequiredView(view, R.id.shop_detail_toolbars_layout, "field 'toolbarsLayout'");
        // castView adds a type check on top of the lookup, so a view with this id that is not a
        // PrivalioToolbar fails here rather than at first use.
        shopDetailFragment.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", PrivalioToolbar.class);
        shopDetailFragment.actionsToolbar = Utils.castView(Utils.findRequiredView(view, R.id.actions_toolbar, "field 'actionsToolbar'"), R.id.actions_toolbar, "field 'actionsToolbar'", PrivalioToolbar.class);
        shopDetailFragment.tabLayoutContainer = Utils.findRequiredView(view, R.id.tab_layout_container, "field 'tabLayoutContainer'");
        // The header is cast to ShopDetailHeaderLayout, so the layout file must declare that class
        // for this id, not a plain LinearLayout.
        shopDetailFragment.headerLayout = Utils.castView(Utils.findRequiredView(view, R.id.header_layout, "field 'headerLayout'"), R.id.header_layout, "field 'headerLayout'", ShopDetailHeaderLayout.class);
        shopDetailFragment.headerContentsLayout = Utils.findRequiredView(view, R.id.header_contents_layout, "field 'headerContentsLayout'");
        shopDetailFragment.mTabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'", ShopDetailTabLayout.class);
        shopDetailFragment.mContentsViewPager = Utils.castView(Utils.findRequiredView(view, R.id.contents_viewpager, "field 'mContentsViewPager'"), R.id.contents_viewpager, "field 'mContentsViewPager'", ViewPager.class);
        shopDetailFragment.bottomLayout = Utils.castView(Utils.findRequiredView(view, R.id.bottomLayout, "field 'bottomLayout'"), R.id.bottomLayout, "field 'bottomLayout'", ConstraintLayout.class);
        shopDetailFragment.floatingCartView = Utils.castView(Utils.findRequiredView(view, R.id.floating_cart, "field 'floatingCartView'"), R.id.floating_cart, "field 'floatingCartView'", FloatingCartView.class);
        shopDetailFragment.mLoadingFailureView = Utils.castView(Utils.findRequiredView(view, R.id.load_fail_view, "field 'mLoadingFailureView'"), R.id.load_fail_view, "field 'mLoadingFailureView'", LoadingFailView.class);
        // Only the ViewGroup contract is checked for the progress and status containers, so the
        // layout may use any container class there.
        shopDetailFragment.mLoadingProgressLayout = Utils.castView(Utils.findRequiredView(view, R.id.loading_progress_layout, "field 'mLoadingProgressLayout'"), R.id.loading_progress_layout, "field 'mLoadingProgressLayout'", ViewGroup.class);
        shopDetailFragment.mMaskingView = Utils.findRequiredView(view, R.id.masking_view, "field 'mMaskingView'");
        shopDetailFragment.mRootView = Utils.findRequiredView(view, R.id.root_view, "field 'mRootView'");
        shopDetailFragment.blockTouchView = Utils.findRequiredView(view, R.id.block_touch_view, "field 'blockTouchView'");
        shopDetailFragment.shopShareLoadingProgress = Utils.findRequiredView(view, R.id.shop_share_loading_progress, "field 'shopShareLoadingProgress'");
        shopDetailFragment.shopStatusInfoLayout = Utils.castView(Utils.findRequiredView(view, R.id.shopDetailStatusInfoLayout, "field 'shopStatusInfoLayout'"), R.id.shopDetailStatusInfoLayout, "field 'shopStatusInfoLayout'", ViewGroup.class);
        shopDetailFragment.shopStatusInfoButton = Utils.castView(Utils.findRequiredView(view, R.id.shopDetailStatusInfoButton, "field 'shopStatusInfoButton'"), R.id.shopDetailStatusInfoButton, "field 'shopStatusInfoButton'", Button.class);
        // The snackbar and the three tooltip views are custom widgets. Each is type-checked, so
        // changing the layout to a different widget class shows up at bind time.
        shopDetailFragment.minPriceSnackBar = Utils.castView(Utils.findRequiredView(view, R.id.min_order_price_snackbar, "field 'minPriceSnackBar'"), R.id.min_order_price_snackbar, "field 'minPriceSnackBar'", WhiteSnackBar.class);
        shopDetailFragment.menuSearchTooltipView = Utils.castView(Utils.findRequiredView(view, R.id.menu_search_tooltipview, "field 'menuSearchTooltipView'"), R.id.menu_search_tooltipview, "field 'menuSearchTooltipView'", FloatingTooltipView.class);
        shopDetailFragment.deliveryTimeTooltipView = Utils.castView(Utils.findRequiredView(view, R.id.shop_expected_delivery_time_question_tooltipview, "field 'deliveryTimeTooltipView'"), R.id.shop_expected_delivery_time_question_tooltipview, "field 'deliveryTimeTooltipView'", FloatingTooltipView.class);
        shopDetailFragment.shopHeaderBaeminorderOrderCookingTimeTooltipView = Utils.castView(Utils.findRequiredView(view, R.id.shopHeaderBaeminorderOrderCookingTimeTooltipView, "field 'shopHeaderBaeminorderOrderCookingTimeTooltipView'"), R.id.shopHeaderBaeminorderOrderCookingTimeTooltipView, "field 'shopHeaderBaeminorderOrderCookingTimeTooltipView'", FloatingTooltipView.class);
        shopDetailFragment.offlineSnackbar = Utils.castView(Utils.findRequiredView(view, R.id.offline_snackbar, "field 'offlineSnackbar'"), R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
    }

    @Override
    public void unbind() {
    }
}
