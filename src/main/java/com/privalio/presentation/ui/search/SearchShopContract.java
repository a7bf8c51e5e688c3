/*
 * Divides the search screen between a view that owns the input, keyboard, history and result
 * panes, and a presenter that is told of taps, typing, submits and picked history rows.
 */
package com.privalio.presentation.ui.search;

/** The search screen (input, history, results) and its presenter. */
public interface SearchShopContract {

    interface View {
        void setSearchText(String text);

        /** The typed text changed: the history list follows it. */
        void onQueryUpdated(String text);

        /** Searches a keyword: the results show instead of the history. */
        void onSearch(String query);

        void showEmptyInputMessage();

        void showHistory();

        void showCursor();

        void showKeyboard();
    }

    interface Presenter {
        void refreshHistory();

        void clearInput();

        void onInputClicked(String text);

        /**
         * keyword is the raw typed text; the presenter checks and normalizes it.
         */
        void submitQuery(String keyword);

        void onQueryChanged(String text);

        void selectSuggestion(String text);

        void onResultsShown();
    }
}
