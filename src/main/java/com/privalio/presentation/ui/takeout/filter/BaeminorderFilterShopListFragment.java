/*
 * Shows a filtered list of takeout shops and acts as the view that FilterShopPresenter drives.
 * onViewCreated starts a load action, wires the item listeners and the list, and asks the
 * presenter for shops. The presenter then switches between list, failure and empty states through
 * the show and hide methods. Shop data arrives through setShops, and selecting a shop opens its
 * detail screen.
 */
package com.privalio.presentation.ui.takeout.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;
import app.main.ui.feature.home.shop.list.event.ShopSelectEvent;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.ui.feature.takeout.filter.FilterItemClickListener;
import app.main.ui.feature.takeout.filter.FilterItemLoadListener;
import app.main.ui.feature.takeout.filter.FilterRetryClickListener;
import app.main.ui.feature.takeout.filter.FilterShopLoadAction;
import app.main.ui.feature.takeout.filter.FilterShopPresenter;
import app.main.ui.feature.takeout.filter.FilterShopView;
import app.main.ui.feature.takeout.filter.adapter.FilterShopAdapter;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import app.main.ui.model.list.item.LoadingItem;
import app.main.navigation.shop.ShopNavigator;
import app.di.android.support.InjectionHelper;

import java.util.List;

import javax.inject.Inject;

public class BaeminorderFilterShopListFragment extends BaseFragment implements FilterShopView {
    @Inject public FilterShopPresenter presenter;

    @BindView(R.id.privalioToolbar) public PrivalioToolbar toolbar;

    @BindView(R.id.privalioOrderFilterShopListRecyclerView) public RecyclerView recyclerView;

    @BindView(R.id.floatingCartView) public FloatingCartView floatingCartView;

    @BindView(R.id.privalioOrderFilterShopListFailView) public LoadingFailView loadingFailView;

    @BindView(R.id.privalioOrderFilterShopListEmptyView) public View emptyView;

    @BindView(R.id.privalioOrderFilterShopListEmptyTextView) public TextView emptyTextView;

    @BindView(R.id.badgeLoadingView) public BadgeLoadingView badgeLoadingView;

    @Inject public FilterShopAdapter adapter;
    public String categoryCode;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter and adapter exist by the time the
        // view is created.
        InjectionHelper.injectFragment(this);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baeminorder_filter_shops, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart view on each resume so it stays current when the user returns from
        // another screen.
        floatingCartView.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arg = getArguments();
        // Without arguments the method returns before any wiring, so the list has no adapter and
        // no load starts.
        if (arg == null) {
            return;
        }

        String categoryCode = this.categoryCode;
        runAction(new FilterShopLoadAction(this, categoryCode));

        ShopItemHandler shopItemHandler = adapter.shopItemHandler;
        // The listeners go on the adapter's shared item handler before the adapter is attached, so
        // clicks and loads on the first bound items reach this fragment.
        shopItemHandler.itemClickListener = new FilterItemClickListener(this);
        shopItemHandler.loadListener = new FilterItemLoadListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadingFailView.setOnRetryClick(new FilterRetryClickListener(this));
        presenter.loadShops();
    }

    @Override
    public void showBadgeLoading() {
        badgeLoadingView.show();
    }

    @Override
    public void hideBadgeLoading() {
        badgeLoadingView.hide();
    }

    @Override
    public void showShopList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShopList() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailure() {
        loadingFailView.show();
    }

    @Override
    public void hideLoadFailure() {
        loadingFailView.hide();
    }

    @Override
    public void showEmptyView(boolean error) {
        emptyView.setVisibility(View.VISIBLE);
        // One empty view serves two cases: true shows the error message and false shows the plain
        // empty message.
        emptyTextView.setText(error ? R.string.takeout_filter_error_shop :
                R.string.takeout_filter_empty_shop);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void removeLoadingFooter() {
        int lastIndex = ViewUtils.lastIndex(adapter.items);
        // The index check keeps get from running on an index below zero. The footer is removed
        // only when it is the last item.
        if (lastIndex >= 0 && adapter.items.get(lastIndex) instanceof LoadingItem) {
            adapter.items.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public void openShopDetail(ShopSelectEvent event) {
        ShopDetailActivity.ShopDetailExtra extra = new ShopDetailActivity.ShopDetailExtra(
                String.valueOf(event.shopId),
                "",
                0,
                false,
                true,
                false
        );
        ShopNavigator.INSTANCE.openShopDetail(getActivity(), extra);
    }

    @Override
    public void setShops(List<ListItem> shops) {
        // The adapter takes the caller's list itself, not a copy, so removeLoadingFooter later
        // changes that same list object.
        adapter.items = shops;
        adapter.notifyDataSetChanged();
    }
}
