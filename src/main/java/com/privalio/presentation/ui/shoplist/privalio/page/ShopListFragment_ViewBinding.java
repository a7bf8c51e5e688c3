/*
 * Butterknife binding for ShopListFragment: the constructor finds the eight @BindView views in the
 * fragment's inflated layout by id and assigns them to its public fields. Each lookup uses
 * findRequiredViewAsType, which throws with the quoted field name when an id is missing or the
 * view has another type, so fragment_shop_list must contain all eight ids. The layout manager and
 * the listeners are not set here; onViewCreated creates and wires them.
 */
package com.privalio.presentation.ui.shoplist.privalio.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.LoadingFailView;

public class ShopListFragment_ViewBinding implements Unbinder {

  /**
   * source is the root view returned by onCreateView; each lookup stands alone, so their order
   * doesn't matter.
   */
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_view,
        "field 'contentLayout'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.shops_swipe_refresh_layout, "field 'swipeRefreshLayout'", PrivalioSwipeRefreshLayout.class);
    target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shops_recyclerview,
        "field 'shopsRecyclerView'", RecyclerView.class);
    target.adTooltipTextView = Utils.findRequiredViewAsType(source, R.id.adTooltipView,
        "field 'adTooltipTextView'", FloatingTooltipView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_container,
        "field 'progressLayout'", FrameLayout.class);
    target.dataEmptyView = Utils.findRequiredViewAsType(source, R.id.shop_data_empty_view,
        "field 'dataEmptyView'", EmptyShopView.class);
    target.dataLoadFailureView = Utils.findRequiredViewAsType(source, R.id.shops_loadfailview,
        "field 'dataLoadFailureView'", LoadingFailView.class);
    target.offlineSnackbar = Utils.findRequiredViewAsType(source, R.id.offline_snackbar,
        "field 'offlineSnackbar'", OfflineSnackbar.class);
  }

  @Override
  public void unbind() {
  }
}
