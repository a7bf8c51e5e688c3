/*
 * Runs the shop search screen: an input field above two fragment containers, history and results.
 * showHistory and showResults make one container visible and hide the other. Input clicks, text
 * changes and search keys go to the SearchShopContract presenter. The implemented View methods,
 * such as setSearchText, onQueryUpdated and onSearch, are the calls that update this screen. The
 * history fragment reports picks through onSuggestionClicked. The result fragment reports
 * scrolling and errors through its listener. Fields marked @BindView are filled by
 * SearchShopActivity_ViewBinding.
 */
package com.privalio.presentation.ui.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.privalio.util.FragmentUtils;
import com.privalio.util.ToastUtils;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.util.KeyboardUtils;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.ClearableEditText;
import com.renrinex.R;

public class SearchShopActivity extends BaseActivity implements SearchHistoryFragment.SearchHistoryListener,
        SearchResultFragment.SearchResultListener, SearchShopContract.View {

    @BindView(R.id.privalio_toolbar)
    PrivalioToolbar toolbar;

    @BindView(R.id.search_history_fragment_container)
    FrameLayout historyFragmentContainer;

    @BindView(R.id.search_result_fragment_container)
    FrameLayout resultFragmentContainer;

    @BindView(R.id.searching_input_layout_input_et)
    ClearableEditText searchingEditText;

    @BindView(R.id.error_snackbar)
    ErrorSnackBar errorSnackBar;

    private SearchShopContract.Presenter presenter;

    private SearchHistoryFragment historyFragment;

    private SearchResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);

        setupToolbar();
        setupViews();

        // Created after setupViews. The clear-button lambda registered there reads this field only
        // when the button is clicked.
        presenter = new SearchShopPresenterImpl(this,
                new SearchHistoryHelper(),
                new SearchResultTracker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is refreshed on every resume, including the first one after onCreate.
        presenter.refreshHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar() {
        // The toolbar starts fully transparent and becomes opaque 300 ms later.
        toolbar.setAlpha(0);
        toolbar.postDelayed(() -> toolbar.setAlpha(1), 300);

        toolbar.setOnNavIconClickListener(v -> onBackPressed());
    }

    private void setupViews() {
        setupSearchInput();
        attachHistoryFragment();
        attachResultFragment();
    }

    /**
     * Focuses the field and opens the keyboard right away. The clear button is routed to
     * presenter.clearInput.
     */
    private void setupSearchInput() {
        searchingEditText.setHint(R.string.searching_store_input_hint);
        searchingEditText.requestFocus();
        searchingEditText.setOnClearClickListener(() -> presenter.clearInput());
        showKeyboard();
    }

    /**
     * Both fragments are created here and kept in fields, so later calls reach them directly
     * rather than through the fragment manager.
     */
    private void attachHistoryFragment() {
        historyFragment = SearchHistoryFragment.newInstance();
        FragmentUtils.addFragment(
                getSupportFragmentManager(),
                historyFragment,
                R.id.search_history_fragment_container,
                SearchHistoryFragment.TAG);
    }

    private void attachResultFragment() {
        resultFragment = SearchResultFragment.newInstance();
        FragmentUtils.addFragment(
                getSupportFragmentManager(),
                resultFragment,
                R.id.search_result_fragment_container,
                SearchResultFragment.TAG);
    }

    @OnClick(R.id.searching_input_layout_input_et)
    void onSearchingInputClicked() {
        // The presenter gets the current text first, and then the result list is emptied.
        presenter.onInputClicked(searchingEditText.getText().toString());
        resultFragment.refresh();
    }

    @OnEditorAction(R.id.searching_input_layout_input_et)
    boolean onEnterKeyPressed(TextView view, int actionId, KeyEvent event) {
        // Acts on an Enter key event or the search IME action. The keyword is trimmed and each run
        // of two or more whitespace characters becomes one space, so "  pizza   hut " is submitted
        // as "pizza hut".
        if ( (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH) ) {
            String keyword = searchingEditText.getText().toString().trim().replaceAll("\\s{2,}", " ");
            presenter.submitQuery(keyword);
        }
        // Returns true for every action, so the editor action counts as handled even when nothing
        // was submitted.
        return true;
    }

    @OnTextChanged(value = R.id.searching_input_layout_input_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onSearchingInputTextChanged(CharSequence cs) {
        // The presenter receives the text in lower case on every change, including the empty text
        // left after clearing.
        presenter.onQueryChanged(cs.toString().toLowerCase());
    }

    @Override
    public void setSearchText(String text) {
        searchingEditText.setText(text);
    }

    @Override
    public void onSuggestionClicked(String text) {
        presenter.selectSuggestion(text);
    }

    @Override
    public void onQueryUpdated(String text) {
        // Passes the text to the history fragment, which filters with it and keeps it for
        // deletions.
        historyFragment.updateQuery(text);
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    private void showError(String message) {
        // Skips the snackbar once the activity has been destroyed.
        if(!isDestroyed()) {
            errorSnackBar.setText(message);
            errorSnackBar.show();
        }
    }

    @Override
    public void onSearch(String query) {

        // 키보드를 숨긴다.
        hideKeyboard();

        // The result container is made visible before the fragment searches with the lower-cased
        // query.
        showResults();

        resultFragment.search(query.toLowerCase());
    }

    @Override
    public void showEmptyInputMessage() {
        if(!isDestroyed()) {
            ToastUtils.showToast(this, getString(R.string.searching_input_text));
        }
    }

    /**
     * 히스토리 목록을 보여준다.
     */
    @Override
    public void showHistory() {

        // Shows only the history container and hides the results.
        historyFragmentContainer.setVisibility(View.VISIBLE);
        resultFragmentContainer.setVisibility(View.GONE);

        if(historyFragmentContainer.getVisibility() != View.VISIBLE) {
            presenter.refreshHistory();
        }
    }

    /**
     * 검색목록을 보여준다
     */
    public void showResults() {
        // Hides the history, shows the results, and then tells the presenter.
        historyFragmentContainer.setVisibility(View.GONE);
        resultFragmentContainer.setVisibility(View.VISIBLE);
        presenter.onResultsShown();
    }

    @Override
    public void onListScrolled() {
        // Scrolling the results hides the input cursor, and showCursor makes it visible again.
        hideCursorInternal();
    }

    @Override
    public void showCursor() {
        searchingEditText.setCursorVisible(true);
    }

    private void hideCursorInternal() {
        searchingEditText.setCursorVisible(false);
    }

    @Override
    public void showKeyboard() {
        KeyboardUtils.showKeyboard(this, searchingEditText);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchingEditText);
    }
}
