/*
 * Fills the BaeminorderFilterShopListFragment view fields from its inflated layout with
 * ButterKnife's lookup helpers. Each field is looked up by id, and most are checked against their
 * declared type before assignment.
 */
package com.privalio.presentation.ui.takeout.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class BaeminorderFilterShopListFragment_ViewBinding implements Unbinder {

    /**
     * Binding stops at the first failure: findRequiredView throws if an id is not in the layout,
     * and castView throws if the view found is not of the field's type.
     */
    public BaeminorderFilterShopListFragment_ViewBinding(BaeminorderFilterShopListFragment target, View view) {
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.privalioToolbar, "field 'toolbar'"), R.id.privalioToolbar, "field 'toolbar'", PrivalioToolbar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.privalioOrderFilterShopListRecyclerView, "field 'recyclerView'"), R.id.privalioOrderFilterShopListRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.floatingCartView = Utils.castView(Utils.findRequiredView(view, R.id.floatingCartView, "field 'floatingCartView'"), R.id.floatingCartView, "field 'floatingCartView'", FloatingCartView.class);
        target.loadingFailView = Utils.castView(Utils.findRequiredView(view, R.id.privalioOrderFilterShopListFailView, "field 'loadingFailView'"), R.id.privalioOrderFilterShopListFailView, "field 'loadingFailView'", LoadingFailView.class);
        // emptyView is declared as a plain View, so it is assigned without the castView type check
        // that the other fields go through.
        target.emptyView = Utils.findRequiredView(view, R.id.privalioOrderFilterShopListEmptyView, "field 'emptyView'");
        target.emptyTextView = Utils.castView(Utils.findRequiredView(view, R.id.privalioOrderFilterShopListEmptyTextView, "field 'emptyTextView'"), R.id.privalioOrderFilterShopListEmptyTextView, "field 'emptyTextView'", TextView.class);
        target.badgeLoadingView = Utils.castView(Utils.findRequiredView(view, R.id.badgeLoadingView, "field 'badgeLoadingView'"), R.id.badgeLoadingView, "field 'badgeLoadingView'", BadgeLoadingView.class);
    }

    /**
     * Unbinding does nothing, so every bound field keeps its view after this call.
     */
    public void unbind() {
    }
}
