/*
 * Asks the search fragment's host, when run, to show the GPS settings dialog if the host decides
 * one is needed. The boolean answer is ignored, so nothing else follows here.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** No position known: offers the GPS settings. */
public class SearchCompletionAction implements Runnable {

    private final AddressSearchFragment fragment;

    public SearchCompletionAction(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.host.showGpsSettingDialogIfNeeded();
    }
}
