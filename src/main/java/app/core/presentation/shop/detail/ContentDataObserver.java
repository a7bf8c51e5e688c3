/*
 * Refreshes a shop page tab's list from the data its presenter holds once the list and its adapter
 * exist; it does nothing while either is missing.
 */
package app.core.presentation.shop.detail;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;

/** Once a tab's view exists: its list shows the rows its presenter holds. */
public final class ContentDataObserver implements Runnable {

    private final ShopDetailContentFragment fragment;

    public ContentDataObserver(ShopDetailContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (fragment.mContentRecyclerView != null && fragment.mContentRecyclerView.getAdapter() != null) {
            // Re-posting itself retries on a later pass until layout has finished, because
            // RecyclerView rejects adapter notifications during layout.
            if (fragment.mContentRecyclerView.isComputingLayout()) {
                // not while the list lays itself out: once it has
                fragment.mContentRecyclerView.post(this);
                return;
            }
            fragment.mContentRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
