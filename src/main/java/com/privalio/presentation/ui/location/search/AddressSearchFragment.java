/*
 * Shows address search results for a keyword kept in the fragment arguments under
 * "search_keyword", and passes the user's choice to the hosting activity. The presenter runs
 * searches and calls back through the SearchView methods to toggle the progress and empty views,
 * replace the result list or dispatch follow-up actions. The keyword round-trips through the
 * arguments: onPause stores the edit text's current text there, and onStart and onHiddenChanged
 * read it back to refresh the presenter. The arguments must therefore carry that key from creation
 * on.
 */
package com.privalio.presentation.ui.location.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.privalio.presentation.widget.ClearableEditText;
import com.renrinex.R;

import app.core.domain.address.AddressModel;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import app.core.presentation.dialog.SearchDialog;
import app.core.presentation.ui.location.AddressSearchHost;
import app.core.presentation.ui.location.adapter.AddressSearchAdapter;
import app.core.presentation.ui.location.search.HistoryAction;
import app.core.presentation.ui.location.search.KeywordSearchAction;
import app.core.presentation.ui.location.search.LoadLocationAction;
import app.core.presentation.ui.location.search.OpenAddressAction;
import app.core.presentation.ui.location.search.PermissionAction;
import app.core.presentation.ui.location.search.ResultClickAction;
import app.core.presentation.ui.location.search.SearchCompletionAction;
import app.core.presentation.ui.location.search.SearchPresenter;
import app.core.presentation.ui.location.search.SearchView;

import app.di.android.support.InjectionHelper;

import java.util.List;
import java.util.Objects;

public class AddressSearchFragment extends BaseFragment implements SearchView {
    public static final String fragmentTag = AddressSearchFragment.class.getSimpleName();
    
    @BindView(R.id.address_search_result_recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.address_search_badge_progress)
    public View progressView;
    @BindView(R.id.address_no_search_result_layout)
    public View emptySearchResultView;
    @BindView(R.id.search_keyword_edittext)
    public ClearableEditText searchKeywordEditText;

    /**
     * Dismissed and cleared in onDestroy so it does not outlive the fragment.
     */
    public SearchDialog dialog;

    public SearchPresenter presenter;
    public AddressSearchAdapter adapter;

    /**
     * Host activity, cast from the context in onAttach. It receives selected addresses and
     * permission requests.
     */
    public AddressSearchHost host;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter and adapter are already set when
        // onViewCreated uses them.
        InjectionHelper.inject(this);
        super.onAttach(context);

        // Throws ClassCastException when the activity does not implement AddressSearchHost.
        host = (AddressSearchHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps on result rows go through ResultClickAction, which is bound to this fragment.
        adapter.resultDelegate.clickListener = new ResultClickAction(this);
        recyclerView.setAdapter(adapter);

        String searchKeyword = getSearchKeyword();
        searchKeywordEditText.setText(searchKeyword);
        searchKeywordEditText.setClearDrawableVisible(true);

        // Announces the root view as focused to accessibility services. getView is non-null here
        // because onCreateView returned a view.
        getView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        // The first search uses the stored keyword, which is the same text just placed in the edit
        // box.
        presenter.search(searchKeyword);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resyncs the presenter with the stored keyword each time the fragment starts.
        presenter.updateKeyword(getSearchKeyword());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the raw text, not the trimmed form that searchByKeyword builds, so the arguments
        // hold exactly what the user sees. Nothing is stored when the fragment has no arguments.
        String searchKeyword = searchKeywordEditText.getText().toString();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("search_keyword", searchKeyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            presenter.updateKeyword(getSearchKeyword());
        }
    }

    public final String getSearchKeyword() {
        // Throws NullPointerException when the arguments are absent or lack "search_keyword". An
        // empty keyword passes.
        return Objects.requireNonNull(Objects.requireNonNull(getArguments()).getString("search_keyword"));
    }

    @OnEditorAction(R.id.search_keyword_edittext)
    public boolean onEnterKeyPressed(int actionId, KeyEvent event) {
        // Searches on a hardware Enter key or the keyboard's search action. True is returned in
        // every case, so other editor actions are consumed without effect.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchByKeyword();
        }

        return true;
    }

    @Override
    public void openAddress(String url) {
        dispatch(new OpenAddressAction(this, url));
    }

    @Override
    public void selectAddressOption(AddressModel address, boolean selectOption) {
        host.onAddressSelected(address, selectOption);
    }

    @Override
    public void selectAddress(AddressModel address) {
        // A plain selection always reports selectOption as false to the host.
        host.onAddressSelected(address, false);
    }

    @Override
    public void updateSearchResults(List<ListItem> list) {
        // the diff is computed against the old items before they are replaced
        DiffUtil.DiffResult calculate = DiffUtil.calculateDiff(new AddressSearchAdapter.DiffCallback((List) adapter.getItems(), list));
        ((List) adapter.getItems()).clear();
        ((List) adapter.getItems()).addAll(list);
        // Notifications go out only after the list holds the new items, so rebound rows read the
        // new data. The same list object is refilled rather than replaced, so the adapter keeps
        // its reference.
        calculate.dispatchUpdatesTo(
            new AdapterListUpdateCallback(adapter));
    }

    @Override
    public void hideEmptyResultView() {
        emptySearchResultView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyResultView() {
        emptySearchResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchKeyword(String keyword) {
        dispatch(new KeywordSearchAction(this, keyword));
    }

    @Override
    public void showSearchHistory() {
        dispatch(new HistoryAction(this));
    }

    @Override
    public void loadCurrentLocation() {
        dispatch(new LoadLocationAction(this));
    }

    @Override
    public void requestLocationPermission() {
        // Permission handling is handed to the host, with an action bound to this fragment.
        host.onRequestPermission(new PermissionAction(this));
    }

    @Override
    public void requestSettings() {
        dispatch(new SearchCompletionAction(this));
    }

    public final void searchByKeyword() {
        // Trims the text and collapses each run of two or more whitespace characters into one
        // space. For example, "  Main    Street " becomes "Main Street". A single tab between
        // words is kept as it is.
        String keyword = searchKeywordEditText.getText().toString().trim().replaceAll("\\s{2,}", " ");
        presenter.search(keyword);
    }
}
