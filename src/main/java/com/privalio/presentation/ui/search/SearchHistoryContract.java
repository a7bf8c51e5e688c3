/*
 * The presenter side holds the calls the history list makes: when text is typed, when a row is
 * picked, and when a row's delete is tapped.
 */
package com.privalio.presentation.ui.search;

/** The search history list and its presenter. */
public interface SearchHistoryContract {

    interface View {
    }

    interface Presenter {
        /** Shows the kept keywords that suit the typed text. */
        void filter(String query);

        /** A kept keyword was picked: it becomes the latest one. */
        void onItemClicked(String text, int position);

        /** Deletes the keyword of a row, then shows the list for the typed text again. */
        void deleteItem(String query, int position);
    }
}
