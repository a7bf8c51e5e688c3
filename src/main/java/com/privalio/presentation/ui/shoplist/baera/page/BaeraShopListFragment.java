/*
 * Shows one display category's shops and banners in a two-column grid, and serves as the
 * ShopListView that a CategoryPresenter drives. onAttach runs injection and picks up the hosting
 * activity as a ShopListHost when it implements that interface. onViewCreated builds the adapter,
 * grid decoration, layout manager and listeners, then passes the category code from the arguments
 * to the presenter and starts the load. From then on the presenter calls back here to show shops,
 * add or drop a trailing loading row, and switch the empty, failure, progress and offline states.
 * The presenter is started and paused both from onStart/onStop and from the user-visible hint,
 * each time with the grid's visible item range.
 */
package com.privalio.presentation.ui.shoplist.baera.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.baera.page.adapter.delegate.BaeraBannerListAdapterDelegate;
import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.presentation.widget.recyclerview.adapterdelegate.ProgressAdapterDelegate;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.main.navigation.shop.ShopNavigator;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.client.presentation.feature.shoplist.page.baera.BannerActionHandler;
import app.client.presentation.feature.shoplist.page.baera.CategoryPresenter;
import app.client.presentation.feature.shoplist.page.baera.LoadFailRetryListener;
import app.client.presentation.feature.shoplist.page.baera.OfflineRefreshListener;
import app.client.presentation.feature.shoplist.page.baera.OfflineRetryHandler;
import app.client.presentation.feature.shoplist.page.baera.RefreshListener;
import app.client.presentation.feature.shoplist.page.baera.ScrollHandler;
import app.client.presentation.feature.shoplist.page.baera.ScrollListener;
import app.client.presentation.feature.shoplist.page.baera.ShopClickHandler;
import app.client.presentation.feature.shoplist.page.baera.ShopListTracker;
import app.client.presentation.feature.shoplist.page.baera.ShopListUtils;
import app.client.presentation.feature.shoplist.page.baera.ShopListView;
import app.client.presentation.feature.shoplist.page.baera.ShowOfflineRetryTask;
import app.client.presentation.feature.shoplist.page.baera.TouchListener;
import app.client.presentation.feature.shoplist.page.baera.UpdateListPaddingTask;
import app.client.presentation.feature.shoplist.page.baera.adapter.GridSpacingDecoration;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.ShopGridItemListener;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.ShopItemClickHandler;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.ShopItemFavoriteHandler;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.ui.model.list.item.LoadingItem;
import app.di.android.support.InjectionHelper;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import java.util.List;

public class BaeraShopListFragment extends BaseFragment implements ShopListView {
    public static final int ITEM_SPACING = ViewUtils.dpToPx(150.0F);

    /**
     * Callbacks the hosting activity may offer; host stays null unless the activity implements
     * this.
     */
    public interface ShopListHost {
        void onListClosed();

        void onRetry();

        void updatePadding(boolean offlineShown, int offlineHeight);

        int getOfflineHeight();
    }

    @BindView(R.id.shops_swipe_refresh_layout)
    public PrivalioSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progressbar_container)
    public FrameLayout progressbarLayout;
    @BindView(R.id.shop_data_empty_view)
    public EmptyShopView dataEmptyView;
    @BindView(R.id.view_loadfailview)
    public LoadingFailView dataLoadFailView;
    @BindView(R.id.offline_snackbar)
    public OfflineSnackbar offlineSnackbar;

    public GridLayoutManager layoutManager;
    public GridSpacingDecoration gridSpacingDecoration;
    public ListDelegationAdapter<List<ListItem>> adapter;
    /**
     * Not assigned in this class, yet onCreate reads it, so the injection in onAttach must have
     * set it by then.
     */
    public ShopListTracker pageTracker;
    public ShopListHost host;
    /**
     * Can still be null when setUserVisibleHint runs before onAttach, which is why that method
     * checks it.
     */
    public CategoryPresenter presenter;

    @Override
    public void addLoadingItem() {
        // Appends a LoadingItem only when the list is empty or does not already end in one, so
        // repeated paging calls never stack spinners. Example: [A, B] becomes [A, B, Loading] with
        // notifyItemInserted(2), and a second call sees Loading last and does nothing. The
        // adapter's list is changed in place, so the list given to showShops must be mutable.
        List<ListItem> items = adapter.getItems();
        if (items.isEmpty() || !(items.get(items.size() - 1) instanceof LoadingItem)) {
            items.add(new LoadingItem(0));
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void removeLoadingItem() {
        List<ListItem> items = adapter.getItems();
        // A null list, as before showShops has supplied one, or an empty list has nothing to
        // remove.
        if (items == null || items.isEmpty()) {
            return;
        }
        int index = items.size() - 1;
        // The adapter is told of a removal only when the last row was the loading row.
        if (items.get(index) instanceof LoadingItem) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showShops(List<ListItem> shops, boolean hasOfflineBanner) {
        // Restores the visibility that hideContent removed before the new items are drawn.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // The banner flag is set before notifyDataSetChanged, so the full relayout that follows
        // already uses it for item offsets.
        gridSpacingDecoration.hasOfflineBanner = hasOfflineBanner;
        adapter.setItems(shops);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        dataEmptyView.showEmptyState();
    }

    @Override
    public void hideEmptyView() {
        dataEmptyView.reset();
    }

    @Override
    public void openShopDetail(long shopNo) {
        Context context = getContext();
        // The shop number is passed as a string, and the other five constructor arguments are
        // fixed.
        ShopDetailActivity.ShopDetailExtra extra = new ShopDetailActivity.ShopDetailExtra(String.valueOf(shopNo), "", 0, false, false, false);
        ShopNavigator.INSTANCE.baraeShopDetailAtForeground(context, extra);
    }

    @Override
    public void showOfflineRetry() {
        // Hiding first and posting the show step puts the show after the work already queued on
        // the view's thread, hide included.
        offlineSnackbar.hide();
        offlineSnackbar.post(new ShowOfflineRetryTask(this));
    }

    @Override
    public void showOfflineSnackbar() {
        offlineSnackbar.hide();
        offlineSnackbar.post(new OfflineRetryHandler(this));
    }

    @Override
    public void hideProgressbar() {
        // Emptying the container as well as hiding it leaves no progress view behind for the next
        // show.
        progressbarLayout.removeAllViews();
        progressbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressWhenReady() {
        this.runOnViewReady(new ShopListUtils(this));
    }

    @Override
    public void showLoadFailView() {
        dataLoadFailView.show();
    }

    @Override
    public void hideLoadFailView() {
        dataLoadFailView.hide();
    }

    @Override
    public void onUserVisibilityRefresh() {
        // Only when the page is visible and a host exists does the host hear that the offline bar
        // is shown with its current height, and the padding is worked out again 200 ms later
        // through UpdateListPaddingTask.
        if (getUserVisibleHint() && host != null) {
            host.updatePadding(true, offlineSnackbar.getHeight());
            offlineSnackbar.postDelayed(new UpdateListPaddingTask(this), 200);
        }
        // Runs in every case, so the padding is updated at once even when the delayed pass is
        // skipped.
        updateListPadding();
    }

    @Override
    public void hideContent() {
        swipeRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        // Guarded so a refresh that has already finished is not completed a second time. The
        // immediate variant passes (false, 0), while stopRefreshDelayed passes (true, 1500).
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(false, 0);
        }
    }

    @Override
    public void stopRefreshDelayed() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(true, 1500);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    //region Lifecycle
    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields exist before onCreate,
        // which reads pageTracker.
        InjectionHelper.inject(this);
        super.onAttach(context);
        // If the activity is not a ShopListHost, host keeps its current value, which is null on a
        // first attach.
        if (getActivity() instanceof ShopListHost) {
            host = (ShopListHost) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the hint as it stands at creation. Later changes go to the presenter through
        // setUserVisibleHint, not to this tracker.
        pageTracker.userVisible = getUserVisibleHint();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_baera_shop_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments to have been set on the fragment. A missing key yields null, which is
        // passed to the presenter as it is.
        String displayCategoryCode = getArguments().getString("display_category_code");

        swipeRefreshLayout.getDefaultHeader().setBackgroundResource(R.color.gray_ee_a5);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        //creates an adapter and a decoration
        adapter = new ListDelegationAdapter<>(
                new BaeraBannerListAdapterDelegate(new BannerActionHandler(this)),
                new DslListAdapterDelegate<>(R.layout.item_baera_shops_grid, ShopItemClickHandler.INSTANCE, new ShopGridItemListener(new ShopClickHandler(this)), ShopItemFavoriteHandler.INSTANCE),
                new ProgressAdapterDelegate());
        gridSpacingDecoration = new GridSpacingDecoration(false);
        recyclerView.addItemDecoration(gridSpacingDecoration);

        FragmentActivity context = getActivity();
        // Two columns, vertical. How many columns each position takes comes from the ScrollHandler
        // set as span size lookup.
        layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new ScrollHandler(this));
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        recyclerView.setOnTouchListener(new TouchListener(this));

        offlineSnackbar.setOnRefreshButtonClickListener(new OfflineRefreshListener(this));
        dataLoadFailView.setOnRetryClick(new LoadFailRetryListener(this));

        // The category code must be set before load so that the first request uses it.
        presenter.setDisplayCategoryCode(displayCategoryCode);
        presenter.load();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            // On a first start, before any items are laid out, both find calls return
            // RecyclerView.NO_POSITION (-1).
            presenter.start(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the visibility check in onStart, so a page that was never started is not paused.
        if (getUserVisibleHint()) {
            presenter.pause();
        }
    }
    //endregion

    public final void updateListPadding() {
        // The snackbar's own height is used while it shows, and the host's offline height
        // otherwise. For example, a visible snackbar 144 px tall gives a bottom padding of 144.
        // Left, top and right are forced to 0.
        int padding = offlineSnackbar.showing ? offlineSnackbar.getHeight() : host.getOfflineHeight();
        recyclerView.setPadding(0, 0, 0, padding);
    }

    //region Overridden Functions
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
            // Requiring isResumed means the view and layoutManager exist. When the fragment is not
            // resumed, onStart and onStop apply the hint themselves.
            if (isVisibleToUser && isResumed()) {
                presenter.start(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            } else if (!isVisibleToUser && isResumed()) {
                presenter.pause();
            }
        }
    }
    //endregion
}
