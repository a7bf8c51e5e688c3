/*
 * Assigns all seven @BindView fields of ResponsiveShopListFragment by finding each id under the
 * given root view and casting the view to the field's declared type. Butterknife's required-view
 * helpers are used, so a missing id or a wrong view class throws during binding instead of leaving
 * a null field. layoutManager, listener and the adapter are not set here; the fragment assigns
 * them itself in onAttach and onViewCreated.
 */
package com.privalio.presentation.ui.shoplist.responsive.page;

import android.view.View;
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

public class ResponsiveShopListFragment_ViewBinding implements Unbinder {

    public ResponsiveShopListFragment_ViewBinding(ResponsiveShopListFragment target, View source) {
        target.recyclerView  = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"),
                R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PrivalioSwipeRefreshLayout.class);
        target.emptyShopView = Utils.castView(Utils.findRequiredView(source, R.id.emptyShopView, "field 'emptyShopView'"),
                R.id.emptyShopView, "field 'emptyShopView'", EmptyShopView.class);

        target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"),
                R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
        // progressLayout is cast to FrameLayout to match the fragment's field type, whereas the
        // activity's binding uses ViewGroup.
        target.progressLayout = Utils.castView(Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'"),
                R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
        target.adTooltip = Utils.castView(Utils.findRequiredView(source, R.id.adTooltip, "field 'adTooltip'"),
                R.id.adTooltip, "field 'adTooltip'", FloatingTooltipView.class);
        // The quoted description names the field offline_snackbar is bound to, and it is the text
        // used in the exception if the view is missing.
        target.offlineSnackbar = Utils.castView(Utils.findRequiredView(source, R.id.offline_snackbar, "field 'offlineSnackbar'"),
                R.id.offline_snackbar, "field 'offlineSnackbar'", OfflineSnackbar.class);
    }

  @Override
  public void unbind() {
  }
}
