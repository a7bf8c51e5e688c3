/*
 * Works on the adapter directly rather than through the view. Filtering runs the store's keywords
 * through the helper and puts the result in the adapter. Picking a row saves its text. Deleting a
 * row reads its keyword from the adapter, removes it from the store, then filters again for the
 * same text.
 */
package com.privalio.presentation.ui.search;

import com.privalio.presentation.ui.search.history.HistoryAdapter;
import com.privalio.presentation.ui.search.history.HistoryStore;

/** Shows the keywords kept in the {@link HistoryStore} in the list's adapter. */
public class SearchHistoryPresenter implements SearchHistoryContract.Presenter {

    private final SearchHistoryContract.View view;

    private final HistoryAdapter adapter;

    private final HistoryStore store;

    private final SearchHistoryHelper helper;

    public SearchHistoryPresenter(SearchHistoryContract.View view, HistoryAdapter adapter, HistoryStore store,
                                  SearchHistoryHelper helper) {
        this.view = view;
        this.adapter = adapter;
        this.store = store;
        this.helper = helper;
    }

    @Override
    public void filter(String query) {
        adapter.setItems(helper.filter(store.getKeywords(), query));
    }

    @Override
    public void onItemClicked(String text, int position) {
        // Normalized before saving, so " pizza  hut" is kept as "pizza hut".
        store.add(helper.normalize(text));
    }

    @Override
    public void deleteItem(String query, int position) {
        // The position refers to the adapter's filtered list, not the store's order, so the
        // keyword is read from the adapter.
        String keyword = adapter.getItem(position);
        if (keyword != null) {
            store.delete(keyword);
        }
        // Filtering again rebuilds the rows from the store, so the deleted row disappears and
        // positions line up again.
        filter(query);
    }
}
