/*
 * Shows the stored search history in a list and reports picks to the hosting activity. onCreate
 * opens one HistoryStore and gives it to both the HistoryAdapter and the presenter, so both work
 * from the same store until onDestroy closes it. Row clicks and deletions arrive through
 * HistoryAdapter.OnItemClickListener and go on to the presenter. updateQuery keeps the latest
 * query so that later deletions can use it.
 */
package com.privalio.presentation.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.search.history.HistoryAdapter;
import com.privalio.presentation.ui.search.history.HistoryStore;
import com.renrinex.R;

public class SearchHistoryFragment extends BaseFragment implements SearchHistoryContract.View, HistoryAdapter.OnItemClickListener {
    public static final String TAG = SearchHistoryFragment.class.getName();


    @BindView(R.id.search_history_listview)
    ListView searchHistoryListView;

    private HistoryStore historyStore;

    private HistoryAdapter historyAdapter;

    private SearchHistoryContract.Presenter presenter;

    /**
     * Last text passed to updateQuery. It stays null until that method runs, and it is handed to
     * the presenter when a row is deleted.
     */
    private String query;

    /**
     * Set in onAttach by casting the context, so the host must implement SearchHistoryListener or
     * that cast throws ClassCastException.
     */
    SearchHistoryFragment.SearchHistoryListener listener;

    /**
     * 히스토리 항목 선택을 상위 액티비티에 알리는 리스너
     */
    public interface SearchHistoryListener {
        void onSuggestionClicked(String content);
    }

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (SearchHistoryFragment.SearchHistoryListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store is opened here and closed only in onDestroy, so it stays open while the view
        // is destroyed and recreated in between.
        historyStore = new HistoryStore(getContext());
        historyStore.open();

        historyAdapter = new HistoryAdapter(getContext(), historyStore);

        historyAdapter.setOnItemClickListener(this);

        // The presenter gets the same adapter and store instances that were created above.
        presenter = new SearchHistoryPresenter(this, historyAdapter, historyStore, new SearchHistoryHelper());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //ListView Adapter 지정
        searchHistoryListView.setAdapter(historyAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        historyStore.close();
    }

    /**
     * 지금까지 검색한 쿼리를 업데이트 한다.
     */
    public void updateQuery(String query) {
        // The presenter filters first, and the field is updated afterwards so that onItemDeleted
        // uses the latest text.
        presenter.filter(query);
        this.query = query;
    }

    /**
     * 히스토리 아이템 클릭 이벤트 핸들러
     */
    @Override
    public void onHistoryItemClick(String text, int position) {
        //상위 액티비티에 자동완성을 클릭했다고 알려준다.
        listener.onSuggestionClicked(text);
        // The host hears of the pick before the presenter handles the same text and position.
        presenter.onItemClicked(text, position);
    }

    @Override
    public void onItemDeleted(int position) {
        // Deletion uses the last query from updateQuery, which is null if no query has been set
        // yet.
        presenter.deleteItem(query, position);
    }

}
