/*
 * Shows one page of the shop list: a RecyclerView of shop items inside a pull-to-refresh layout,
 * with empty, load-failure, progress, ad-tooltip and offline overlays. ShopListPagePresenter
 * drives it through the ShopListPageView methods. onViewCreated hands this fragment to the
 * adapter, scroll, refresh and retry listeners, then asks for the first shops. The pager's
 * user-visible hint decides when the visible item range is tracked and when the scroll position is
 * saved, to be restored later through scrollToPosition. Events for the host go out through
 * ShopListPageListener, but only when the host activity implements it.
 */
package com.privalio.presentation.ui.shoplist.responsive.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.LoadingFailView;

import app.di.android.support.InjectionHelper;
import app.main.navigation.shop.ShopNavigator;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import app.main.ui.model.list.item.LoadingItem;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;
import app.main.presentation.ui.shoplist.responsive.model.EmptyShopState;
import app.main.presentation.ui.shoplist.responsive.page.AdTooltipClickListener;
import app.main.presentation.ui.shoplist.responsive.page.OfflineRefreshClickListener;
import app.main.presentation.ui.shoplist.responsive.page.OfflineShowRunnable;
import app.main.presentation.ui.shoplist.responsive.page.OfflineVisibilityRunnable;
import app.main.presentation.ui.shoplist.responsive.page.PageRetryClickListener;
import app.main.presentation.ui.shoplist.responsive.page.RefreshListener;
import app.main.presentation.ui.shoplist.responsive.page.RefreshPrepareListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopItemClickListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopItemLongClickListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopListAdapterListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopListDataListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopListPagePresenter;
import app.main.presentation.ui.shoplist.responsive.page.ShopListPageView;
import app.main.presentation.ui.shoplist.responsive.page.ShopListScrollListener;
import app.main.presentation.ui.shoplist.responsive.page.ShopListScrollStateListener;
import app.main.presentation.ui.shoplist.responsive.page.adapter.ShopListAdapter;
import app.core.presentation.ui.common.view.util.ViewUtils;

import java.util.List;

public class ResponsiveShopListFragment extends BaseFragment implements ShopListPageView {
    /**
     * Zero, used as the first child index, the first list position and the child-count threshold.
     */
    public static final int REQUEST_DEFAULT = 0;
    public ShopListPagePresenter presenter;
    public ShopListAdapter shopListAdapter;

    public @BindView(R.id.progressLayout) FrameLayout progressLayout;
    public @BindView(R.id.recyclerView) RecyclerView recyclerView;
    public @BindView(R.id.loadingFailView) LoadingFailView loadingFailView;
    public @BindView(R.id.adTooltip) FloatingTooltipView adTooltip;
    public @BindView(R.id.emptyShopView) EmptyShopView emptyShopView;
    public @BindView(R.id.swipeRefreshLayout) PrivalioSwipeRefreshLayout swipeRefreshLayout;
    public @BindView(R.id.offline_snackbar) OfflineSnackbar offlineSnackbar;

    public LinearLayoutManager layoutManager;
    public ShopListPageListener listener;

    /**
     * Injection runs before super.onAttach, so the presenter exists by onCreate; listener stays
     * null when the host does not implement ShopListPageListener.
     */
    @Override
    public void onAttach(Context context) {
        InjectionHelper.inject(this);
        super.onAttach(context);

        if (getActivity() instanceof ShopListPageListener) {
            listener = (ShopListPageListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets the visibility hint as it stands at creation; later changes arrive
        // through setUserVisibleHint.
        presenter.create(getUserVisibleHint());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_responsive_shop_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the page the user is looking at reports its visible range here; hidden pages skip
        // both tracking and, in onStop, saving.
        if (getUserVisibleHint()) {
            presenter.trackView(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getUserVisibleHint()) {
            saveScrollPosition();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the page stays unwired: no adapter, no listeners and no shop request.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        String emptyCategoryCode = arguments.getString("display_category_code");

        /*
          리스트 새로고침 설정
         */
        swipeRefreshLayout.setRefreshPrepareListener(new RefreshPrepareListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        /*
          리스트 Adapter 설정
         */
        shopListAdapter = new ShopListAdapter(emptyCategoryCode);
        shopListAdapter.headerDelegate.listener = new ShopListDataListener(this);
        ShopItemHandler shopItemHandler = shopListAdapter.shopItemHandler;
        shopItemHandler.clickListener = new ShopItemClickListener(this);
        shopItemHandler.longClickListener = new ShopItemLongClickListener(this);
        shopListAdapter.listDelegate.listener = new ShopListAdapterListener(this);

        /*
          리스트 View 설정
         */
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setAdapter(shopListAdapter);
        recyclerView.addOnScrollListener(new ShopListScrollListener(this));
        recyclerView.addOnItemTouchListener(new ShopListScrollStateListener(this));

        loadingFailView.setOnRetryClick(new PageRetryClickListener(this));
        adTooltip.setOnClickListener(new AdTooltipClickListener(this));
        offlineSnackbar.setOnRefreshButtonClickListener(new OfflineRefreshClickListener(this));

        // Requested last, after the adapter and every listener are in place, so the first results
        // can be shown and handled.
        presenter.requestShops(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before injection; with no presenter yet, only the hint itself is recorded
        // by the base class.
        if (presenter != null) {
            presenter.setVisible(isVisibleToUser);
            // Only a resumed page reacts: becoming visible tracks the on-screen item range, and
            // becoming hidden saves the scroll position.
            if (isVisibleToUser && isResumed()) {
                presenter.trackView(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            } else if (!isVisibleToUser && isResumed()) {
                saveScrollPosition();
            }
        }
    }

    public final void saveScrollPosition() {
        // With no laid-out children nothing is saved. The offset is the first child's top in
        // pixels: if item 4 sits 30 px above the top, the call is saveScroll(4, -30), which
        // scrollToPosition can reapply later.
        if (layoutManager.getChildCount() > REQUEST_DEFAULT) {
            int offset = layoutManager.getChildAt(REQUEST_DEFAULT).getTop();
            int position = layoutManager.findFirstVisibleItemPosition();
            presenter.saveScroll(position, offset);
        }
    }

    @Override
    public void showContent() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        swipeRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyShopView.reset();
    }

    @Override
    public void setEmptyShop(EmptyShopState emptyShopState) {
        emptyShopView.showImageAndText(emptyShopState.imageUrl, emptyShopState.text);
    }

    @Override
    public void showLoadingFail() {
        loadingFailView.show();
    }

    @Override
    public void hideLoadingFail() {
        loadingFailView.hide();
    }

    @Override
    public void showProgress() {
        if (progressLayout.getChildCount() == 0) {
            View layout =
                    LayoutInflater.from(progressLayout.getContext()).inflate(R.layout.view_common_progressbar, progressLayout, false);
            layout.setBackgroundColor(ViewUtils.getColor(progressLayout.getContext(), R.color.gray7));
            layout.setClickable(true);
            progressLayout.addView(layout);
        }

        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressLayout.getChildCount() > REQUEST_DEFAULT) {
            progressLayout.removeAllViews();
        }

        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshSwipeLayout() {
        // Acts only while a pull-to-refresh is in progress; here refreshComplete gets true with a
        // 1500 ms delay, whereas stopRefreshing passes false with no delay.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(true, 1500L);
        }
    }

    @Override
    public void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete(false, 0L);
        }
    }

    @Override
    public void setShops(List<ListItem> data) {
        // The list reference is stored as given, and addLoadingItem and removeLoadingItem later
        // add to and remove from it, so the caller must pass a modifiable list.
        shopListAdapter.items = data;
        shopListAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollListToTop() {
        recyclerView.scrollToPosition(REQUEST_DEFAULT);
    }

    @Override
    public void stopListScroll() {
        recyclerView.stopScroll();
    }

    @Override
    public void showOfflineRefresh() {
        offlineSnackbar.show();
        // The runnable is posted to the snackbar's queue, so it runs on the UI thread after the
        // current show call has returned.
        offlineSnackbar.post(new OfflineShowRunnable(this));
    }

    @Override
    public void setOfflineVisible(boolean visible) {

        // When visible is true, a showing snackbar is hidden at once by clearing its flag, alpha
        // and visibility; when false, hide() is called instead. In both cases the runnable is
        // posted afterwards.
        if (visible) {
            if (offlineSnackbar.showing) {
                offlineSnackbar.showing = false;
                offlineSnackbar.setAlpha(0.0F);
                offlineSnackbar.setVisibility(View.GONE);
            }
        } else {
            offlineSnackbar.hide();
        }

        offlineSnackbar.post(new OfflineVisibilityRunnable(this));
    }

    @Override
    public void showOfflineSnackbar() {
        // The page's own snackbar is hidden first, then the host's onOfflineRefresh reloads the
        // list; with no listener, only the hide happens.
        offlineSnackbar.hide();

        if (listener != null) {
            listener.onOfflineRefresh();
        }
    }

    @Override
    public void addLoadingItem() {
        int lastIndex = ViewUtils.lastIndex(shopListAdapter.items);
        // Appends one LoadingItem only to a non-empty list whose last item is not already one, so
        // repeated calls never stack loading items. If lastIndex is 9 for ten items, the new item
        // lands at 10, which is why lastIndex is advanced before notifying.
        if (!ViewUtils.isEmpty(shopListAdapter.items) && !(shopListAdapter.items.get(lastIndex) instanceof LoadingItem)) {
            shopListAdapter.items.add(new LoadingItem(0));
            lastIndex++;
            shopListAdapter.notifyItemInserted(lastIndex);
        }
    }

    @Override
    public void removeLoadingItem() {
        int lastIndex = ViewUtils.lastIndex(shopListAdapter.items);
        // Removes only a trailing LoadingItem; with an empty list, or a shop item last, nothing
        // changes.
        if (ViewUtils.isNotEmpty(shopListAdapter.items) && shopListAdapter.items.get(lastIndex) instanceof LoadingItem) {
            shopListAdapter.items.remove(lastIndex);
            shopListAdapter.notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public void hideAdTooltip() {
        adTooltip.hide();
    }

    @Override
    public void openShopDetail(String shopNo, boolean lazyLoading) {
        // The shop number and the lazyLoading flag come from the caller; every other argument is
        // fixed.
        ShopDetailActivity.ShopDetailExtra args = new ShopDetailActivity.ShopDetailExtra(shopNo, "", 0,
                false, lazyLoading, false);
        ShopNavigator.openShopDetail(getActivity(), args);
    }

    @Override
    public void scrollToPosition(int position, int offset) {
        // Positions outside 0 to itemCount-1 are ignored rather than scrolled to, for example a
        // saved position beyond the end of a shorter reloaded list.
        if (position >= 0 && position < layoutManager.getItemCount()) {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Implemented by the pager activity: there onEmptyRetry runs an EmptyRetryAction,
     * onOfflineRefresh a ReloadAction, and onVisibilityChanged goes to its presenter.
     */
    public interface ShopListPageListener {
        void onEmptyRetry();

        void onVisibilityChanged(boolean visible, int shopCount);

        void onOfflineRefresh();
    }

}
