/*
 * The curation screen's view, which the presenter drives, and the presenter, which the screen
 * starts and tells of picks.
 */
package com.privalio.presentation.ui.home;

/**
 * The curation screen: its title and its list of shops.
 */
public interface CurationContract {

    interface CurationView {
        void showTitle(String title);

        /**
         * Called before each curation's shops are added.
         */
        void resetList();

        /** The curation could not be loaded. */
        void showError();
    }

    interface CurationPresenter {
        /** Loads the curation and fills the list. */
        void start();

        /** The 1-based place of the shop picked last, reported with the click. */
        void updateItemPosition(int position);
    }
}
