/*
 * Shows the shops of one ShopCategory, passed in through the arguments, as a two-column grid, and
 * hands list logic to a presenter that is built in onViewCreated with the adapter, two use cases
 * and a shared ImpressionTracker. The presenter then drives the screen back through the View2
 * callbacks: progress spinner, loading decoration, list, empty view, load-fail view and offline
 * snackbar. Two scroll listeners run alongside it: one asks the presenter for more shops near the
 * end of the list, the other tells the host activity once when the user has scrolled far enough.
 * Fragment lifecycle and visibility changes are forwarded to the adapter lifecycle and the
 * impression tracker. Because presenter, adapter and layoutManager exist only after onViewCreated,
 * methods that use them depend on the view having been created.
 */
package com.privalio.ui.eatoutshops.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.analytics.AnalyticsKeys;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.constants.Codes;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.EatoutShopsUseCase2;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.domain.registry.DomainRegistry;
import app.core.domain.category.ShopCategory;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.model.EatoutShop;
import com.privalio.domain.model.SessionManager;
import com.privalio.domain.model.UserAccount;
import com.privalio.util.ColorUtils;
import com.privalio.util.DisplayUtils;
import com.privalio.util.LoginChecker;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.presentation.widget.EmptyShopView;
import com.privalio.presentation.widget.LoadingFailView;
import com.privalio.presentation.widget.OfflineSnackbar;
import com.privalio.ui.eatoutshops.fragment.adapter.AdapterContract;
import com.privalio.ui.eatoutshops.fragment.adapter.LoadingDecoration;
import com.privalio.ui.eatoutshops.fragment.adapter.ShopListAdapter;
import com.privalio.ui.eatoutshops.fragment.adapter.item.EatoutShopItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

public class EatoutShopsFragment extends BaseFragment implements EatoutShopsContract.View2 {

    /**
     * Null until onViewCreated builds it, and rebuilt each time the view is created.
     */
    private EatoutShopsContract.Presenter presenter;
    /**
     * Read from the arguments in onCreate; its code, as a string, keys the adapter, presenter and
     * paging calls, and its name labels impressions and the analytics key.
     */
    private ShopCategory theme;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.progressbar_container) FrameLayout mProgressbarLayout;
    @BindView(R.id.shop_data_empty_view) EmptyShopView mDataEmptyView;
    @BindView(R.id.view_loadfailview) LoadingFailView mDataLoadFailView;
    @BindView(R.id.offline_snackbar) OfflineSnackbar offlineSnackbar;

    /**
     * A single instance, so hideLoadingDecoration removes exactly the decoration that
     * showLoadingDecoration added.
     */
    private LoadingDecoration loadingDecoration;
    private GridLayoutManager layoutManager;
    /**
     * Non-null exactly while a spinner is attached; showProgress and hideProgress use it to avoid
     * adding twice or removing what is not there.
     */
    View progressView;
    /**
     * The same object as adapter, seen only through its lifecycle methods.
     */
    private AdapterContract.Lifecycle adapterLifecycle;

    /**
     * onCreate reads the theme back under "theme_code" and dereferences it, so instances need to
     * be created here rather than with the bare constructor.
     */
    public static EatoutShopsFragment newInstance(ShopCategory theme) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("theme_code", theme);
        EatoutShopsFragment fragment = new EatoutShopsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private ShopListAdapter adapter;
    private ShopListCallback listener;

    /**
     * Created in onCreate and shared with the adapter and presenter; setUserVisibleHint can run
     * before onCreate, which is why it is null-checked there.
     */
    private ImpressionTracker impressionTracker;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = (ShopCategory) getArguments().getSerializable("theme_code");
        impressionTracker = new ImpressionTracker(theme.getName());
        // Seeds visibility from the current hint, because a setUserVisibleHint call made before
        // this point found no tracker to update.
        impressionTracker.setVisible(getUserVisibleHint());

        // Optional: if the host activity does not implement the callback, listener stays null and
        // every use checks for that.
        if (getActivity() instanceof ShopListCallback) {
            listener = (ShopListCallback) getActivity();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eatout_shops, container, false);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        adapter = new ShopListAdapter(getActivity(), String.valueOf(theme.getCode()), impressionTracker);
        adapter.setOnShopClickListener(new ShopListAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(EatoutShopItem item, int position) {
                // Clicks while logged out do nothing; only a logged-in user reaches the
                // presenter's click handling.
                if (LoginChecker.getInstance().isLoggedIn()) {
                    presenter.onShopClicked(item, position, getAnalyticsKey());
                }
            }
        });

        EatoutShopsUseCase2 eatoutShopsUseCase = new EatoutShopsUseCase2(AddressDataSource.getInstance(), DataProvider.provideShopDataSource(), DataProvider.provideLocationDataSource());
        // The same job executor is passed for both executor parameters.
        FetchCurationShopsUseCase fetchCurationShopsUseCase = new FetchCurationShopsUseCase(DomainRegistry.provideCurationRepository(), DataProvider.getJobExecutor(), DataProvider.getJobExecutor());
        // The presenter receives the view, the adapter it fills, the theme code and the tracker
        // shared with the adapter.
        presenter = new EatoutShopsPresenterImpl(this, eatoutShopsUseCase, fetchCurationShopsUseCase, adapter, String.valueOf(theme.getCode()), AnalyticsTracker.getInstance(), impressionTracker);
        adapterLifecycle = adapter;

        loadingDecoration = new LoadingDecoration();

        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Per-position width comes from the presenter: in this two-span grid, 2 makes an item fill
        // the row and 1 puts it in one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return presenter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new ScrollLoadListener());
        // One-shot threshold: dy is summed with its sign, so scrolling back up lowers totalDy. If
        // 150 dp converts to 450 px, three 150 px scrolls down fire the callback on the third, and
        // triggered keeps it from firing again for this view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;
            private boolean triggered;

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                if (listener != null && !triggered && totalDy >= DensityUtils.dpToPx(150.0F)) {
                    listener.onScrolledPastThreshold();
                    triggered = true;
                }
            }
        });

        // Started only after the RecyclerView has its layout manager, adapter and scroll
        // listeners.
        presenter.start();
        // The snackbar retry hides the offline state and asks the presenter for a fresh load.
        offlineSnackbar.setOnRefreshButtonClickListener(() -> {
            offlineSnackbar.hide();
            presenter.refresh();
        });

    }

    @Override public void onStart() {
        super.onStart();
        adapterLifecycle.start();
    }

    @Override public void onStop() {
        super.onStop();
        // Stopping the adapter and flushing tracked impressions happen on every stop, matching the
        // start in onStart.
        adapterLifecycle.stop();
        impressionTracker.flush();
    }

    @Override public void showProgress() {
        // mProgressbarLayout is null when the views are not bound, and a non-null progressView
        // means a spinner is already shown.
        if (mProgressbarLayout != null && progressView == null) {
            progressView = LayoutInflater.from(mProgressbarLayout.getContext()).inflate(R.layout.view_common_progressbar, mProgressbarLayout, false);
            mProgressbarLayout.addView(progressView);
        }
    }

    @Override public void hideProgress() {
        // Repeated calls after the first do nothing.
        if (progressView != null) {
            mProgressbarLayout.removeView(progressView);
            progressView = null;
        }

    }

    @Override public void reloadList() {
        // Reloading reuses the adapter's start step.
        adapterLifecycle.start();
    }

    @Override public void pauseAdapter() {
        adapterLifecycle.pause();
    }

    @Override public void resumeAdapter() {
        adapterLifecycle.resume();
    }

    @Override public void showLoadingDecoration() {
        mRecyclerView.addItemDecoration(loadingDecoration);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.white));
    }

    /**
     * The reload task is posted, so it runs after the current pass instead of inside it; a null
     * task only switches the views.
     */
    @Override public void showList(Runnable reloadTask) {
        adapterLifecycle.onShown();
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataLoadFailView.hide();
        mDataEmptyView.hide();

        if (reloadTask != null) {
            mRecyclerView.post(reloadTask);
        }
    }

    /**
     * Public entry point that lets the host ask for a reload.
     */
    public void reloadShops() {
        presenter.reload();
    }

    @Override public void openShopDetail(ShopDetailActivity.ShopDetailExtras extras) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("extraData", extras);
        startActivity(intent);
    }

    @Override public void onNetworkStateChanged(boolean offline) {
        // Network changes are ignored while the fragment is not visible to the user.
        if (getUserVisibleHint()) {
            if (offline) {
                showOfflineState();
            } else {
                hideOfflineState();
            }
        }
    }

    @Override public void showOfflineState() {
        this.offlineSnackbar.show();

        // The host is told about offline visibility in both directions, so its own UI can follow
        // the snackbar.
        if (listener != null) {
            listener.onOfflineVisibilityChanged(true);
        }
    }

    @Override public void hideOfflineState() {
        this.offlineSnackbar.hide();

        if (listener != null) {
            listener.onOfflineVisibilityChanged(false);
        }
    }

    @Override public void hideLoadingDecoration() {
        mRecyclerView.removeItemDecoration(loadingDecoration);
    }

    @Override public void showEmptyView() {
        mDataEmptyView.show();
        mDataLoadFailView.hide();
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override public void showLoadFailView() {
        // The retry listener is set each time the fail view is shown and reloads shops for the
        // same theme code.
        mDataLoadFailView.setOnRetryClick(view -> {
            runSafely(() -> presenter.loadShops(String.valueOf(theme.getCode())));
        });
        mDataLoadFailView.show();
        mDataEmptyView.hide();
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Asks the presenter for more shops on every scroll event while the last item is on screen, so
     * several calls can come in a row. With 20 items and position 19 visible, 20 <= 20 triggers.
     * With nothing laid out, findLastVisibleItemPosition gives -1, lastVisibleItem is 0 and
     * nothing loads.
     */
    private class ScrollLoadListener extends RecyclerView.OnScrollListener {
        private int padding;

        public ScrollLoadListener() {
            padding = DisplayUtils.dpToPx(getContext(), 14.0F);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Here firstVisibleItem holds the item count: the check below passes once the last
            // item is visible.
            int firstVisibleItem = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;
            if (lastVisibleItem > 0 && firstVisibleItem <= lastVisibleItem) {
                presenter.loadMoreShops(String.valueOf(theme.getCode()));
            }

        }
    }

    public List<EatoutShop> getVisibleShops() {
        // findLastVisibleItemPosition returns -1 when nothing is laid out, which yields an empty
        // list instead of a presenter call.
        int itemCount = layoutManager.findLastVisibleItemPosition();
        if (itemCount < 0) {
            return new ArrayList<EatoutShop>();
        }
        return presenter.getShops(0, itemCount);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreate and onViewCreated, so the tracker is null-checked and
        // visible items are tracked only once the fragment is resumed and becoming visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (impressionTracker != null) {
            impressionTracker.setVisible(isVisibleToUser);
        }
        if (isResumed() && isVisibleToUser) {
            trackVisibleItems();
        }
        runSafely(() -> presenter.onVisibilityChanged(isVisibleToUser));
    }

    /**
     * Records an impression for each shop item from the first to the last visible position,
     * inclusive; headers and other rows are skipped. With a header, positions shift down by one:
     * for first 0 and last 3, the shop at index 1 is reported as position 0.
     */
    private void trackVisibleItems() {
        if (impressionTracker == null) {
            return;
        }
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || lastIndex < 0) {
            return;
        }
        for (int i = firstIndex; i < lastIndex + 1; i++) {
            RecyclerItem item = adapter.getItem(i);
            if (item instanceof EatoutShopItem) {
                int position = adapter.hasHeader() ? i - 1 : i;
                int totalCount = ((EatoutShopItem)item).getShop().getTotalCount();
                impressionTracker.trackImpression(((EatoutShopItem)item).getShop().getShopNumber(), position, totalCount);
            }
        }
    }

    public String getAnalyticsKey() {
        // Reads the current session's user without checks, so a session with a user is expected; a
        // missing theme name becomes "", and the food filter is fixed at ALL and the radius at 3
        // km.
        UserAccount account = SessionManager.getInstance().getSession().getValue().getUser();

        return AnalyticsKeys.ShopList.build(
              theme.getName() == null ? "" : theme.getName(),
              Codes.FoodFilter.ALL.getCode(),
              account.getLocation().getCode(),
              Codes.RadiusFilter.RADIUS_3KM.getCode()
        );
    }


    /**
     * Implemented by the host activity to hear about the scroll threshold and about offline
     * snackbar visibility.
     */
    public interface ShopListCallback {
        void onScrolledPastThreshold();
        void onOfflineVisibilityChanged(boolean visible);
    }
}
