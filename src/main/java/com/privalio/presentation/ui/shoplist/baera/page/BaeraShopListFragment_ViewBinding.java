/*
 * Connects the fragment's view fields to views in its inflated layout. The constructor looks up
 * each id in the given root view and casts the result to the field's declared type. A missing id
 * or a wrong view type throws at once, so layout and fields must agree. unbind does nothing.
 */
package com.privalio.presentation.ui.shoplist.baera.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import butterknife.internal.Utils;

public class BaeraShopListFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws IllegalStateException when the id is absent, and castView throws
     * when the type differs. The quoted field name only labels those error messages.
     */
    public BaeraShopListFragment_ViewBinding(BaeraShopListFragment fragment, View view) {
        fragment.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.shops_swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.shops_swipe_refresh_layout, "field 'swipeRefreshLayout'", PrivalioSwipeRefreshLayout.class);
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.progressbarLayout = Utils.castView(Utils.findRequiredView(view, R.id.progressbar_container, "field 'progressbarLayout'"), R.id.progressbar_container, "field 'progressbarLayout'", FrameLayout.class);
        fragment.dataEmptyView = Utils.castView(Utils.findRequiredView(view, R.id.shop_data_empty_view, "field 'dataEmptyView'"), R.id.shop_data_empty_view, "field 'dataEmptyView'", EmptyShopView.class);
        fragment.dataLoadFailView = Utils.castView(Utils.findRequiredView(view, R.id.view_loadfailview, "field 'dataLoadFailView'"), R.id.view_loadfailview, "field 'dataLoadFailView'", LoadingFailView.class);
        fragment.offlineSnackbar = Utils.castView(Utils.findRequiredView(view, R.id.offline_snackbar, "field 'offlineSnackbar'"), R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
    }

    /**
     * Empty, so the fragment's view fields keep their references after unbinding.
     */
    public void unbind() {
    }
}
