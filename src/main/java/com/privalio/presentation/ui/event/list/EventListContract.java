/*
 * The contract between the event list's presenter and its screen. The presenter calls
 * PageAdapterCallbacks to show progress, empty and fail states and to forward row inserts. The
 * screen calls Presenter to load the list, to load the next page and to report scrolling.
 */
package com.privalio.presentation.ui.event.list;

/** The event list screen and its presenter. */
public interface EventListContract {

    /** The screen as the presenter drives it while pages load. */
    interface PageAdapterCallbacks {
        void showProgress();

        void hideProgress();

        void showEmptyEventLayout();

        void hideEmptyEventLayout();

        /** No event is running, but ended ones are listed below. */
        void showEmptyInProgressEventLayout();

        void hideEmptyInProgressEventLayout();

        /**
         * startPosition is the index that the adapter model's addItems answered, and itemCount is
         * the number of rows just added.
         */
        void notifyItemRangeInserted(int startPosition, int itemCount);

        void clearEventList();

        void notifyItemChanged(int position);

        void hideLoadFailView();

        /** The first page failed: the list is replaced by the fail view (with retry). */
        void showLoadFailView();

        /** A later page failed: the list stays. */
        void showLoadFailMessage();

        /** The back end refused the request ([code], [message]). */
        void showErrorDialog(String code, String message);
    }

    interface Presenter {
        /** Loads the list again from its first page. */
        void loadEvents();

        /** Loads the next page, unless one is loading or the last was loaded. */
        void loadMore();

        void onLastVisiblePositionChanged(int position);
    }
}
