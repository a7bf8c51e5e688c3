/*
 * Keeps the typed text and two flags: settingText, true while the presenter writes the input
 * itself, and resultsShown. Typing in the input or tapping it shows the history filtered by the
 * text. A submitted keyword or a picked row is checked, normalized, logged with the tracker and
 * handed to the view to search. Writing the input goes through setText, so the text-change
 * callback it causes is not taken for typing.
 */
package com.privalio.presentation.ui.search;

/**
 * The search screen's input rules: typing shows the history for the text, an empty keyword is
 * refused with a message, a keyword or a picked history row is searched.
 */
public class SearchShopPresenterImpl implements SearchShopContract.Presenter {

    private final SearchShopContract.View view;

    private final SearchHistoryHelper helper;

    private final SearchResultTracker tracker;

    /**
     * The text as typed; only a picked row stores a normalized keyword here.
     */
    private String query = "";

    /** True while the presenter itself sets the input's text, whose change is then no typing. */
    private boolean settingText;

    private boolean resultsShown;

    public SearchShopPresenterImpl(SearchShopContract.View view, SearchHistoryHelper helper, SearchResultTracker tracker) {
        this.view = view;
        this.helper = helper;
        this.tracker = tracker;
    }

    @Override
    public void refreshHistory() {
        // Filters the history again with the last text, without changing which pane is shown.
        view.onQueryUpdated(query);
    }

    @Override
    public void clearInput() {
        query = "";
        // Written through setText, so the change event does not run the history update; the lines
        // below do that instead.
        setText("");
        view.showHistory();
        view.onQueryUpdated(query);
        view.showKeyboard();
    }

    @Override
    public void onInputClicked(String text) {
        view.showCursor();
        view.showKeyboard();
        // Null becomes empty, so the history shows every keyword.
        query = text == null ? "" : text;
        view.showHistory();
        view.onQueryUpdated(query);
    }

    @Override
    public void submitQuery(String keyword) {
        // Blank text such as "   " is refused with a message; otherwise "  pizza   hut " is
        // searched as "pizza hut".
        if (!helper.isValid(keyword)) {
            view.showEmptyInputMessage();
            return;
        }
        search(helper.normalize(keyword));
    }

    @Override
    public void onQueryChanged(String text) {
        // Stored even for the presenter's own changes, so query follows the input's text.
        query = text == null ? "" : text;
        if (settingText) {
            // Text set by a search (a picked row) does not bring the history back.
            return;
        }
        // Any real typing takes the screen back from the results to the history.
        resultsShown = false;
        view.showHistory();
        view.onQueryUpdated(query);
    }

    @Override
    public void selectSuggestion(String text) {
        // A blank row is ignored without a message, unlike in submitQuery.
        if (!helper.isValid(text)) {
            return;
        }
        String keyword = helper.normalize(text);
        query = keyword;
        // The input shows the normalized keyword, and its change event is not treated as typing,
        // so the history does not replace the results.
        setText(keyword);
        search(keyword);
    }

    @Override
    public void onResultsShown() {
        resultsShown = true;
    }

    /** Whether the results, not the history, are on screen. */
    boolean isShowingResults() {
        return resultsShown;
    }

    private void setText(String text) {
        settingText = true;
        // finally resets the flag even if the view throws; otherwise every later change would be
        // skipped as the presenter's own.
        try {
            view.setSearchText(text);
        } finally {
            settingText = false;
        }
    }

    private void search(String keyword) {
        // trackSearch runs first, so the tracker's seen rows are reset before the new results can
        // report impressions.
        tracker.trackSearch(keyword);
        view.onSearch(keyword);
    }
}
