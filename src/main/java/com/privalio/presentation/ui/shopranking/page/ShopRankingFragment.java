/*
 * Shows one category's shop ranking as a scrolling list and acts as the view that RankingPresenter
 * drives. Injection runs in onAttach, so the presenter and adapter exist before any other
 * lifecycle step. onViewCreated wires the list, reads the category from the arguments and starts
 * the load. The presenter then calls back into the show, hide and footer methods. While the page
 * is visible to the user, visible item positions go to the presenter on start or when the page
 * becomes visible, and the scroll position is saved on stop or when the page is hidden.
 */
package com.privalio.presentation.ui.shopranking.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.widget.BadgeLoadingView;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.ui.feature.shopranking.page.ItemLoadListener;
import app.main.ui.feature.shopranking.page.ItemSelectListener;
import app.main.ui.feature.shopranking.page.OfflineHideAction;
import app.main.ui.feature.shopranking.page.OfflineShowAction;
import app.main.ui.feature.shopranking.page.RankingController;
import app.main.ui.feature.shopranking.page.RankingPresenter;
import app.main.ui.feature.shopranking.page.RankingScrollListener;
import app.main.ui.feature.shopranking.page.RankingVisibilityTracker;
import app.main.ui.feature.shopranking.page.RankingView;
import app.main.ui.feature.shopranking.page.RetryClickListener;
import app.main.ui.feature.shopranking.page.adapter.RankingAdapter;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import app.main.ui.model.list.item.LoadingItem;
import app.main.navigation.shop.ShopNavigator;
import app.di.android.support.InjectionHelper;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ShopRankingFragment extends BaseFragment implements RankingView {

    @Inject public RankingPresenter presenter;
    @Inject public RankingAdapter adapter;
    @Inject public RankingVisibilityTracker visibilityTracker;

    @BindView(R.id.shops_recyclerview) public RecyclerView recyclerView;
    @BindView(R.id.shop_loadfailview) public LoadingFailView loadFailureView;
    @BindView(R.id.shop_emptyView) public EmptyShopView dataEmptyView;
    @BindView(R.id.offline_snackbar) public OfflineSnackbar offlineSnackbar;
    @BindView(R.id.badgeLoadingView) public BadgeLoadingView badgeLoadingView;

    public LinearLayoutManager layoutManager;
    public RankingCallback callback;

    /**
     * The attaching context must implement this, because onAttach casts the context to it.
     */
    public interface RankingCallback {
        void onRankingChanged(boolean isBegin, int index);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so the injected fields are set before any later
        // callback or setUserVisibleHint needs them.
        InjectionHelper.injectFragment(this);
        super.onAttach(context);
        // A context that does not implement RankingCallback fails here with a ClassCastException,
        // so the fragment cannot attach to any other host.
        callback = (RankingCallback) context;
        Objects.requireNonNull(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the hint into the tracker once, at creation; later changes reach the presenter
        // through setUserVisibleHint instead.
        visibilityTracker.visibleToUser = getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mytown_shop_ranking, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // layoutManager is set in onViewCreated, which runs before onStart, so both position
        // lookups are safe here.
        if (getUserVisibleHint()) {
            presenter.onItemsVisible(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(getUserVisibleHint()) {
            saveScrollPosition();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener takes this fragment, so the retry, item, scroll and refresh events all
        // come back through it to the presenter.
        loadFailureView.setOnRetryClick(new RetryClickListener(this));

        layoutManager = new LinearLayoutManager(getActivity());
        ShopItemHandler shopItemHandler = adapter.shopItemHandler;
        // The load and click listeners go on the adapter's shared item handler before the adapter
        // is attached, so the first bound items already report to this fragment.
        shopItemHandler.loadListener = new ItemLoadListener(this);
        shopItemHandler.itemClickListener = new ItemSelectListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RankingScrollListener(this));
        recyclerView.setAdapter(adapter);
        offlineSnackbar.setOnRefreshButtonClickListener(new RankingController(this));

        Bundle arg = getArguments();
        // The arguments are required: a fragment created without them fails here with a
        // NullPointerException before any load starts.
        Objects.requireNonNull(arg);
        // Category code and name are passed to the presenter before loadShops, which is the last
        // step.
        presenter.setCategoryCode(arg.getString("category_code"));
        presenter.setCategoryName(arg.getString("category_name"));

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
    public void showOfflineSnackbar() {
        offlineSnackbar.hide();
        offlineSnackbar.post(new OfflineShowAction(this));
    }

    @Override
    public void hideOfflineSnackbar() {
        offlineSnackbar.show();
        offlineSnackbar.post(new OfflineHideAction(this));
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        dataEmptyView.showEmptyState();
    }

    @Override
    public void hideEmptyView() {
        dataEmptyView.reset();
    }

    @Override
    public void scrollToPosition(int wantIndex, int topOffset) {
        // Out-of-range requests are dropped silently; with 10 items, index 10 or -1 does nothing.
        if (wantIndex < 0 || wantIndex >= layoutManager.getItemCount()) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(wantIndex, topOffset);
    }

    @Override
    public void hideShopList() {
        recyclerView.setVisibility(View.GONE);
        loadFailureView.show();
    }

    @Override
    public void showShops(List<ListItem> shops) {
        recyclerView.setVisibility(View.VISIBLE);
        // The incoming list is copied into the adapter's own list, so the footer methods below
        // change only the adapter's copy and never the caller's list.
        adapter.items.clear();
        adapter.items.addAll(shops);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailure() {
        loadFailureView.show();
    }

    @Override
    public void addLoadingFooter() {
        int lastIndex = ViewUtils.lastIndex(adapter.items);
        // Adds at most one footer: with 5 items, lastIndex is 4, and the footer goes in at index 5
        // only if item 4 is not already a LoadingItem. Short-circuiting skips get on an empty
        // list.
        if (!ViewUtils.isEmpty(adapter.items) && !(adapter.items.get(lastIndex) instanceof LoadingItem)) {
            adapter.items.add(new LoadingItem());
            adapter.notifyItemInserted(lastIndex + 1);
        }
    }

    @Override
    public void removeLoadingFooter() {
        int lastIndex = ViewUtils.lastIndex(adapter.items);
        // Removes the footer only if it is the last item, so calling this with no footer present
        // changes nothing.
        if (ViewUtils.isNotEmpty(adapter.items) && adapter.items.get(lastIndex) instanceof LoadingItem) {
            adapter.items.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public void openShopDetail(String shopId, boolean isExtend) {
        ShopDetailActivity.ShopDetailExtra extra = new ShopDetailActivity.ShopDetailExtra(
                String.valueOf(shopId),
                "",
                0,
                false,
                isExtend,
                false
        );
        ShopNavigator.INSTANCE.openShopDetail(getActivity(), extra);
    }

    /**
     * Saves the first visible position with its pixel offset, in the same form scrollToPosition
     * takes.
     */
    public final void saveScrollPosition() {
        int additionalOffset = 0;
        if (recyclerView.getChildCount() > 0) {
            // Child 0 is the topmost attached view, so its top (zero or negative when partly
            // scrolled off) is the offset of the first visible item. If the first visible item is
            // 3 and its top is at -40, the call saves (3, -40), and scrollToPositionWithOffset(3,
            // -40) puts it back in the same place.
            View lastItemInScreen = recyclerView.getChildAt(0);
            additionalOffset = lastItemInScreen.getTop();
        }
        int lastPositionInScreen = layoutManager.findFirstVisibleItemPosition();
        presenter.saveScrollPosition(lastPositionInScreen, additionalOffset);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // may be called before injection has happened
        if (presenter != null) {
            presenter.setVisibleToUser(isVisibleToUser);
            // Checking isResumed means layoutManager exists here. onStart and onStop handle the
            // lifecycle cases, while this method handles page switches that happen while the
            // fragment stays resumed.
            if (isVisibleToUser && isResumed()) {
                presenter.onItemsVisible(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            } else if (!isVisibleToUser && isResumed()) {
                saveScrollPosition();
            }
        }
    }
}
