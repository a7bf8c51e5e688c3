/*
 * One page of the shop list pager: a swipe-to-refresh RecyclerView of shops plus overlays for
 * progress, empty state, load failure and offline state, driven by ShopPagePresenter through the
 * ShopListView methods. The page is injected in onAttach, takes its host as the CartListener, and
 * in onViewCreated wires adapter and scroll listeners before loading shops for the display
 * category in its arguments. The user-visible hint decides when visible items are tracked and when
 * the scroll position is saved, both in the lifecycle callbacks and in setUserVisibleHint. A
 * loading footer is kept as a LoadingItem at the adapter's footerPosition, with a negative value
 * meaning none.
 */
package com.privalio.presentation.ui.shoplist.privalio.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.widget.recyclerview.NpaLinearLayoutManager;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;
import com.dalberio.library.design.widget.LoadingFailView;

import app.core.presentation.screen.shoplist.pager.page.ImpressionTracker;
import app.core.presentation.screen.shoplist.pager.page.OfflineRefreshListener;
import app.core.presentation.screen.shoplist.pager.page.OfflineStateRunnable;
import app.core.presentation.screen.shoplist.pager.page.OfflineSnackbarRunnable;
import app.core.presentation.screen.shoplist.pager.page.DataRetryListener;
import app.core.presentation.screen.shoplist.pager.page.ShopItemActionListener;
import app.core.presentation.screen.shoplist.pager.page.ShopItemClickListener;
import app.core.presentation.screen.shoplist.pager.page.ShopItemSelectListener;
import app.core.presentation.screen.shoplist.pager.page.ShopListView;
import app.core.presentation.screen.shoplist.pager.page.ShopPagePresenter;
import app.core.presentation.screen.shoplist.pager.page.ShopPagingScrollListener;
import app.core.presentation.screen.shoplist.pager.page.ShopRefreshListener;
import app.core.presentation.screen.shoplist.pager.page.ShopScrollListener;
import app.core.presentation.screen.shoplist.pager.page.adapter.ShopListAdapter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.main.ui.model.list.item.LoadingItem;
import app.main.navigation.shop.ShopNavigator;

import app.di.android.support.InjectionHelper;

import javax.inject.Inject;

import java.util.List;
import java.util.Objects;

public class ShopListFragment extends BaseFragment implements ShopListView {

  @Inject public ShopPagePresenter presenter;

  @BindView(R.id.shops_swipe_refresh_layout) public PrivalioSwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.shops_recyclerview) public RecyclerView shopsRecyclerView;
  @BindView(R.id.adTooltipView) public FloatingTooltipView adTooltipTextView;
  @BindView(R.id.content_view) public ViewGroup contentLayout;
  @BindView(R.id.progressbar_container) public FrameLayout progressLayout;
  @BindView(R.id.shop_data_empty_view) public EmptyShopView dataEmptyView;
  @BindView(R.id.shops_loadfailview) public LoadingFailView dataLoadFailureView;
  @BindView(R.id.offline_snackbar) public OfflineSnackbar offlineSnackbar;

  /**
   * The host activity, set in onAttach; ShopListPagerActivity fills this role.
   */
  public CartListener cartListener;
  public ImageView imageView;

  @Inject public ShopListAdapter shopAdapter;
  /**
   * Created in onViewCreated; it stays null before that, and when onViewCreated returned early for
   * missing arguments.
   */
  public LinearLayoutManager layoutManager;
  @Inject public ImpressionTracker impressionTracker;

  public interface CartListener {
    void updateCart(boolean hidden, int pageBottomMargin);
  }

  @Override public BasePresenter getPresenter() {
    return presenter;
  }

  @Override public void onAttach(Context context) {
    InjectionHelper.inject(this);
    super.onAttach(context);
    // Injection comes before super.onAttach; the cast throws ClassCastException when the host
    // doesn't implement CartListener, and requireNonNull rejects a null context first.
    cartListener = (CartListener) Objects.requireNonNull(context, "Argument must not be null");
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Seeds the tracker with whatever visibility the pager set before creation; later changes go
    // through setUserVisibleHint.
    impressionTracker.visibleHint = getUserVisibleHint();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_shop_list, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without arguments the page stays blank: no listeners, no layout manager and no load.
    if (getArguments() == null) {
      return;
    }

    swipeRefreshLayout.setClipChildren(false);
    swipeRefreshLayout.setOnRefreshListener(new ShopRefreshListener(this));

    // The adapter's handlers call back into this page through these listener objects.
    shopAdapter.actionHandler.actionListener = new ShopItemActionListener(this);
    shopAdapter.itemHandler.clickListener = new ShopItemClickListener(this);
    shopAdapter.itemHandler.selectListener = new ShopItemSelectListener(this);

    // Kept in a field because saving the scroll and tracking visible items both query it.
    layoutManager = new NpaLinearLayoutManager(getActivity());
    shopsRecyclerView.setLayoutManager(layoutManager);
    shopsRecyclerView.setAdapter(shopAdapter);
    shopsRecyclerView.addOnScrollListener(new ShopScrollListener(this));
    shopsRecyclerView.addOnItemTouchListener(new ShopPagingScrollListener(this));

    dataLoadFailureView.setOnRetryClick(new DataRetryListener(this));

    offlineSnackbar.setOnRefreshButtonClickListener(new OfflineRefreshListener(this));

    // Written by ShopListPagerActivity.setCategories; "DEFAULT" is used when the key is absent.
    String displayCategory =
        getArguments().getString("display_category", "DEFAULT");
    presenter.setDisplayCategory(displayCategory);
    presenter.loadShops();
  }

  @Override public void onStop() {
    super.onStop();

    // Only the page the user sees saves its scroll here; a page that lost visibility while resumed
    // already saved it in setUserVisibleHint.
    if (getUserVisibleHint()) {
      saveScrollPosition();
    }
  }

  @Override public void onStart() {
    super.onStart();
    if (getUserVisibleHint()) {
      // Reports the range of visible rows, e.g. rows 3 to 7, once the page is started and shown.
      presenter.trackVisibleItems(layoutManager.findFirstVisibleItemPosition(),
          layoutManager.findLastVisibleItemPosition());
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenter is detached once the view is destroyed; clearAnimation stops any tooltip
    // animation still running.
    presenter.detach();
    adTooltipTextView.clearAnimation();
  }

  public final void saveScrollPosition() {
    // offset is the top in pixels of the first laid-out child: first visible item 5 scrolled 120
    // px under the top gives saveScroll(5, -120); with no children the offset is 0 and the
    // position is RecyclerView.NO_POSITION.
    int offset = layoutManager.getChildCount() > 0 ? layoutManager.getChildAt(0).getTop() : 0;
    int position = layoutManager.findFirstVisibleItemPosition();
    presenter.saveScroll(position, offset);
  }

  @Override public void showProgress() {
    if (progressLayout.getChildCount() == 0) {
      View progressBar = LayoutInflater.from(progressLayout.getContext())
          .inflate(R.layout.view_common_progressbar, progressLayout, false);
      progressBar.setBackgroundColor(ViewUtils.getColor(progressBar.getContext(), R.color.gray7));
      progressBar.setClickable(true);
      progressLayout.addView(progressBar);
    }

    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    if (progressLayout.getChildCount() > 0) {
      progressLayout.removeAllViews();
    }

    progressLayout.setVisibility(View.GONE);
  }

  @Override public void stopRefreshing() {
    // Both stop methods do nothing unless a refresh is in progress; this one passes false and 0L,
    // stopRefreshingDelayed passes true and 1500L.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.refreshComplete(false, 0L);
    }
  }

  @Override
  public void stopRefreshingDelayed() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.refreshComplete(true, 1500L);
    }
  }

  @Override public void scrollToTop() {
    shopsRecyclerView.scrollToPosition(0);
  }

  @Override public void setShops(List<ListItem> shops) {
    dataLoadFailureView.hide();
    dataEmptyView.reset();
    swipeRefreshLayout.setVisibility(View.VISIBLE);
    // The list object is handed over, not copied, and showLoadingFooter and hideLoadingFooter
    // later edit it in place.
    shopAdapter.items = shops;
    shopAdapter.notifyDataSetChanged();
  }

  @Override public void setUserVisibleHint(boolean isUserVisibleHint) {
    super.setUserVisibleHint(isUserVisibleHint);

    //presenter may be null
    if (presenter != null) {
      presenter.onVisibilityChanged(isUserVisibleHint);
      // Visibility changes act only while resumed: becoming visible reports the on-screen range,
      // becoming hidden saves the scroll position.
      if (isUserVisibleHint && isResumed()) {
        presenter.trackVisibleItems(layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition());
      } else if (!isUserVisibleHint && isResumed()) {
        saveScrollPosition();
      }
    }
  }

  @Override public void reorderShop(int fromPosition, int toPosition) {

    // toPosition is passed as the pixel offset from the top; a fromPosition outside
    // 0..itemCount-1, e.g. 12 with 10 items, is ignored.
    if (fromPosition >= 0 && fromPosition < layoutManager.getItemCount()) {
      layoutManager.scrollToPositionWithOffset(fromPosition, toPosition);
    }
  }

  @Override public void showLoadFailure() {
    // The list, load failure and empty state are shown one at a time: setShops, showLoadFailure
    // and showEmptyState each hide or reset the other two.
    swipeRefreshLayout.setVisibility(View.GONE);
    dataEmptyView.reset();
    dataLoadFailureView.show();
  }

  @Override public void showEmptyState() {
    // The footer is removed before the list is hidden, so no LoadingItem is left in the adapter.
    hideLoadingFooter();
    swipeRefreshLayout.setVisibility(View.GONE);
    dataLoadFailureView.hide();
    dataEmptyView.showEmptyState();
  }

  @Override public void hideAdTooltip() {
    adTooltipTextView.hide();
  }

  @Override public void showLoadingFooter() {
    ShopListAdapter adapter = shopAdapter;
    // A negative footer position means no loading footer is shown.
    if (adapter.footerPosition < 0) {
      // Example: with 8 items, row 7 is rebound, footerPosition becomes 8, a LoadingItem is
      // appended at 8 and its insertion is notified; a second call while the footer exists does
      // nothing.
      int lastPosition = adapter.items.size() - 1;
      if (lastPosition >= 0) {
        adapter.notifyItemChanged(lastPosition);
      }
      adapter.footerPosition = adapter.items.size();
      ((List) adapter.items).add(new LoadingItem(0));
      adapter.notifyItemInserted(adapter.footerPosition);
    }
  }

  @Override public void hideLoadingFooter() {
    ShopListAdapter adapter = shopAdapter;
    int footerPosition = adapter.footerPosition;
    // Example: with 9 items and the footer at 8, item 8 is removed only if it is a LoadingItem,
    // row 7 is rebound and footerPosition returns to -1; a position outside the list leaves
    // everything untouched.
    if (footerPosition >= 0 && footerPosition < adapter.items.size()) {
      if (adapter.items.get(adapter.footerPosition) instanceof LoadingItem) {
        ((List) adapter.items).remove(adapter.footerPosition);
        adapter.notifyItemRemoved(adapter.footerPosition);
      }
      adapter.notifyItemChanged(adapter.items.size() - 1);
      adapter.footerPosition = -1;
    }
  }

  @Override public void openShopDetail(String shopNo, boolean showStoreReview) {
    ShopDetailActivity.ShopDetailExtra extras =
        new ShopDetailActivity.ShopDetailExtra(shopNo, "", 0, showStoreReview, false, false);
    ShopNavigator.open(getActivity(), extras);
  }

  @Override public void setOffline(boolean offline) {
    // With offline true, a showing snackbar is hidden at once without animation; otherwise show()
    // is called, and OfflineStateRunnable is posted in both cases to run on the UI thread after
    // the current work.
    if (offline) {
      if (offlineSnackbar.showing) {
        offlineSnackbar.showing = false;
        offlineSnackbar.setAlpha(0.0F);
        offlineSnackbar.setVisibility(View.GONE);
      }
    } else {
      offlineSnackbar.show();
    }
    offlineSnackbar.post(new OfflineStateRunnable(this));
  }

  @Override public void showOfflineSnackbar() {
    offlineSnackbar.showOffline();
    // Posted as in setOffline, so the runnable runs on the UI thread after this call returns.
    offlineSnackbar.post(new OfflineSnackbarRunnable(this));
  }
}
