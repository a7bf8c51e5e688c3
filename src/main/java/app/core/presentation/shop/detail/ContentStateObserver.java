/*
 * Keeps a tab's list in line with the header: each run calls the fragment's scroll dispatch, but
 * only once both the header layout and the content list of that fragment are set. Before then a
 * run does nothing.
 */
package app.core.presentation.shop.detail;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;

/** Once a tab's view exists: it follows the header's current position. */
public final class ContentStateObserver implements Runnable {

    private final ShopDetailContentFragment fragment;

    public ContentStateObserver(ShopDetailContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (fragment.headerLayout != null && fragment.mContentRecyclerView != null) {
            fragment.dispatchScrollChange();
        }
    }
}
