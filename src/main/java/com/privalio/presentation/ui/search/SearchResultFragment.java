/*
 * Shows shop search results in a ListView, with a loading footer and an empty-state layout that
 * the presenter toggles through SearchResultContract.View. onCreate builds the presenter from a
 * recent-search HistoryStore, a shop repository and a FetchCurationShopsUseCase. It then builds
 * the adapter on the presenter's shop list. Scroll, click and stop events are turned into list
 * positions without header rows and passed to the presenter. Impressions go to a
 * SearchResultTracker that the presenter also holds. Load-more and error messages reach the host
 * activity through SearchResultListener.
 */
package com.privalio.presentation.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.privalio.constants.Codes;
import com.privalio.core.data.shop.search.ShopRepositoryImpl;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.ui.search.history.HistoryStore;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.presentation.widget.MintLoadingDialog;
import com.privalio.ui.Navigator;
import com.google.common.base.Objects;
import com.renrinex.R;

public class SearchResultFragment extends BaseFragment implements SearchResultContract.View {

    public static final String TAG = SearchResultFragment.class.getName();

    @BindView(R.id.search_result_listview)
    ListView shopListView;

    @BindView(R.id.search_result_empty_fl)
    FrameLayout dataEmptyLayout;

    private SearchShopListAdapter adapter;

    private LinearLayout footerLayout;

    private View progressView;

    private MintLoadingDialog loadingDialog;

    /**
     * Opened in onCreate, closed in onDestroy, and given to the presenter.
     */
    private HistoryStore recentSearchStore;

    private SearchResultContract.Presenter presenter;

    private SearchResultTracker tracker;

    public interface SearchResultListener {
        void onListScrolled();
        void onError(String message);
    }

    /**
     * Set in onAttach by casting the context, so the host must implement SearchResultListener.
     */
    SearchResultListener listener;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (SearchResultListener)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //최근검색저장 저장소
        recentSearchStore = new HistoryStore(getActivity());
        recentSearchStore.open();

        // Both executor arguments come from DataProvider.getExecutor().
        FetchCurationShopsUseCase fetchShopsUseCase = new FetchCurationShopsUseCase(
                DomainRegistry.getShopRepository(),
                DataProvider.getExecutor(),
                DataProvider.getExecutor());

        // This one tracker instance goes to the presenter and also records impressions from the
        // adapter and from trackVisibleItems.
        tracker = new SearchResultTracker();

        //presenter 생성
        presenter = new SearchResultPresenterImpl(
                this,
                new ShopRepositoryImpl(getActivity()),
                recentSearchStore,
                fetchShopsUseCase,
                ResourceProvider.getInstance(),
                AnalyticsTracker.getInstance(),
                tracker);
        //adapter생성
        adapter = new SearchShopListAdapter(getActivity(), presenter.getShops(), Codes.ShopListViewType.SEARCH.getCode());

        // Each row that the adapter reports as shown is logged by shop name and position.
        adapter.setOnItemShownListener((franchiseShopItem, position) -> tracker.trackImpression(franchiseShopItem.getShopName(), position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shopListView.setAdapter(adapter);
        shopListView.setOnItemClickListener(itemClickListener);
        shopListView.setOnScrollListener(scrollListener);

        //로딩 초기화
        hideLoading();

        //푸터 추가
        addLoadingFooter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Visible rows are logged when the fragment starts and isUserVisible() holds, before
        // super.onStart runs.
        if (isUserVisible()) {
            trackVisibleItems();
        }
        super.onStart();
    }

    /**
     * Logs an impression for each on-screen row, starting at the first visible position. It stops
     * at the footer, which it recognises by the tag set in addLoadingFooter. The position advances
     * only when the adapter returns an item for it. It returns at once if the list or the adapter
     * is missing.
     */
    private void trackVisibleItems() {
        if (shopListView == null || adapter == null) {
            return;
        }

        int position = shopListView.getFirstVisiblePosition();

        for (int i = 0; i < shopListView.getChildCount(); i++) {
            View child = shopListView.getChildAt(i);

            // 푸터에 도달하면 중단한다.
            if (Objects.equal(Integer.valueOf(10002), child.getTag())) {
                break;
            }

            FranchiseShopItem item = adapter.getShopItem(position);

            if (item != null) {
                tracker.trackImpression(item.getShopName(), position);
                position++;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the presenter gets the screen path and the last visible item position, with
        // header rows excluded.
        presenter.onScreenStopped("/Nav/Search", getLastItemPosition());
    }

    @Override
    public void onDestroy() {
        // Closes the store opened in onCreate, before the base class tears down.
        if (recentSearchStore != null) {
            recentSearchStore.close();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds the footer from list_dummy_view, nests the more-progress view in its list_dummy
     * layout and starts that layout as GONE. showLoadingFooter and hideLoadingFooter toggle only
     * this inner layout. The tag lets trackVisibleItems tell the footer apart from shop rows.
     * Passing false to addFooterView makes the footer unselectable as a list item.
     */
    private void addLoadingFooter() {
        //푸터 추가
        View footer = getLayoutInflater().inflate(R.layout.list_dummy_view, shopListView, false);
        footer.setTag(Integer.valueOf(10002));
        footerLayout = footer.findViewById(R.id.list_dummy);
        progressView = getLayoutInflater().inflate(R.layout.list_item_more_progress, footerLayout, false);
        footerLayout.addView(progressView);
        footerLayout.setVisibility(View.GONE);
        shopListView.addFooterView(footer, null, false);
    }

    /**
     * 리스트뷰 새로고침
     */
    public void refresh() {
        // Empties the adapter and redraws the list at once.
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public void search(String query) {
        // The query goes straight to the presenter, and results come back through the View methods
        // below.
        presenter.search(query);
    }

    /**
     * 매장상세 페이지로 이동
     */
    @Override
    public void openShopDetail(FranchiseShopItem item, int position) {

        // Returns when the fragment is not attached, because getActivity() is needed to start the
        // detail screen.
        if(!isAdded()) {
            return;
        }

        //상세페이지로 이동한다.
        ShopDetailActivity.ShopDetailExtras extras = new ShopDetailActivity.ShopDetailExtras();
        extras.setShopNumber(item.shopNo);
        extras.setShopName(item.getShopName());
        extras.setCategory(item.getCategory());

        Navigator.startShopDetail(getActivity(), extras);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Converts a ListView position to an adapter index. With one header, a tap on position
            // 4 sends 3 together with the screen path.
            int pos = position - ((ListView) parent).getHeaderViewsCount();
            presenter.onItemClicked("/Nav/Search", pos);
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // Marks the adapter as scrolling whenever the scroll state changes.
            adapter.setScrolling(true);
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //전방 갯수와, 후방갯수를 지정한다.
            adapter.setFirstVisiblePosition(getFirstItemPosition());
            adapter.setLastVisiblePosition(getLastItemPosition());
            // Passes the raw scroll counts together with whether the footer is currently GONE.
            presenter.onScrolled(firstVisibleItem, visibleItemCount, totalItemCount, isFooterHidden());
        }
    };

    /**
     * Returns the first visible item with header rows removed, clamped at zero. With one header,
     * first visible 3 gives 2, and first visible 0 gives -1, which is returned as 0.
     */
    private int getFirstItemPosition() {
        int position = shopListView.getFirstVisiblePosition() - shopListView.getHeaderViewsCount();
        return position > 0 ? position : 0;
    }

    /**
     * Applies the same header offset and clamp to the last visible row. With one header, last
     * visible 7 gives 6.
     */
    private int getLastItemPosition() {
        int position = shopListView.getLastVisiblePosition() - shopListView.getHeaderViewsCount();
        return position > 0 ? position : 0;
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Only tells the host that the list was scrolled. The null check covers calls made before
        // onAttach.
        if(listener != null) {
            listener.onListScrolled();
        }
    }

    @Override
    public void showEmpty() {
        dataEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        dataEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        shopListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        shopListView.setVisibility(View.GONE);
    }

    @Override
    public void onQuerySubmitted(String message) {
        // The presenter's message is passed to the host's onError.
        listener.onError(message);
    }

    @Override
    public void showLoadingFooter() {
        // footerLayout is assigned in addLoadingFooter, so the footer toggles must run after
        // onViewCreated.
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingFooter() {
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Does nothing while detached. Otherwise it builds one cancelable dialog on first use,
        // reuses it, and skips show if it is already visible.
        if(!isAdded()) {
            return;
        }

        if(loadingDialog == null || !loadingDialog.isShowing()) {
            //로딩 메시지를 보여준다.
            if(loadingDialog == null) {
                loadingDialog = new MintLoadingDialog.Builder(getContext()).setCancelable(true).build();
            }
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(!isAdded()) {
            return;
        }

        // Dismisses only a dialog that has been built. onViewCreated calls this to reset the
        // loading state.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 푸터가 숨어있는지 여부를 반환한다.
     */
    private boolean isFooterHidden() {
        // Returns false before addLoadingFooter has run, because footerLayout is still null then.
        return footerLayout != null && footerLayout.getVisibility() == View.GONE;
    }
}
