/*
 * Fills the ShopRankingFragment view fields from its inflated layout with ButterKnife's lookup
 * helpers. Each field is found by id and checked against its declared type.
 */
package com.privalio.presentation.ui.shopranking.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class ShopRankingFragment_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if an id is missing from the layout, and castView throws if the view
     * found has the wrong type. Either error stops binding at the first failing field.
     */
    public ShopRankingFragment_ViewBinding(ShopRankingFragment target, View view) {
        target.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.shops_recyclerview, "field 'recyclerView'"), R.id.shops_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.loadFailureView = Utils.castView(Utils.findRequiredView(view, R.id.shop_loadfailview, "field 'loadFailureView'"), R.id.shop_loadfailview, "field 'loadFailureView'", LoadingFailView.class);
        target.dataEmptyView = Utils.castView(Utils.findRequiredView(view, R.id.shop_emptyView, "field 'dataEmptyView'"), R.id.shop_emptyView, "field 'dataEmptyView'", EmptyShopView.class);
        target.offlineSnackbar = Utils.castView(Utils.findRequiredView(view, R.id.offline_snackbar, "field 'offlineSnackbar'"), R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
        target.badgeLoadingView = Utils.castView(Utils.findRequiredView(view, R.id.badgeLoadingView, "field 'badgeLoadingView'"), R.id.badgeLoadingView, "field 'badgeLoadingView'", BadgeLoadingView.class);
    }

    /**
     * Unbinding does nothing, so the fields keep their views after this is called.
     */
    public void unbind() {
    }
}
