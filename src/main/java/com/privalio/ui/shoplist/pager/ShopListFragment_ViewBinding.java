/*
 * Connects ShopListFragment's @BindView fields to the views of an inflated layout. The constructor
 * looks up each required view by id in the given root and stores it in the matching field. unbind
 * nulls those fields again so the fragment stops pointing at views it no longer uses.
 */
package com.privalio.ui.shoplist.pager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.dalberio.library.design.widget.LoadingFailView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;

public class ShopListFragment_ViewBinding implements Unbinder {
    private ShopListFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or its view has another
     * type. The quoted field name is used in that error message.
     */
    public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentLayout'", ViewGroup.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shops_swipe_refresh_layout, "field 'swipeRefreshLayout'", PrivalioSwipeRefreshLayout.class);
        target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shops_recyclerview, "field 'shopsRecyclerView'", RecyclerView.class);
        target.adTooltipTextView = Utils.findRequiredViewAsType(source, R.id.ad_tooltip_textview, "field 'adTooltipTextView'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_container, "field 'progressLayout'", FrameLayout.class);
        target.dataEmptyView = Utils.findRequiredViewAsType(source, R.id.shop_data_empty_view, "field 'dataEmptyView'", EmptyShopView.class);
        target.dataLoadFailureView = Utils.findRequiredViewAsType(source, R.id.shops_loadfailview, "field 'dataLoadFailureView'", LoadingFailView.class);
        target.offlineSnackbar = Utils.findRequiredViewAsType(source, R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
    }

    @Override
    public void unbind() {
        ShopListFragment target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled here, so ShopListFragment's methods that
        // use these views need a fresh bind before they can run again.
        target.contentLayout = null;
        target.swipeRefreshLayout = null;
        target.shopsRecyclerView = null;
        target.adTooltipTextView = null;
        target.progressLayout = null;
        target.dataEmptyView = null;
        target.dataLoadFailureView = null;
        target.offlineSnackbar = null;
    }
}
