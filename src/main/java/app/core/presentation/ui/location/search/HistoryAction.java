/*
 * Pops the parent fragment manager's back stack when run, which returns from address search to the
 * screen beneath it, the list of recent addresses.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** Back to the list of recent addresses (the setting screen under this one). */
public class HistoryAction implements Runnable {

    private final AddressSearchFragment fragment;

    public HistoryAction(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no parent fragment manager, and getParentFragmentManager would
        // throw IllegalStateException.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
