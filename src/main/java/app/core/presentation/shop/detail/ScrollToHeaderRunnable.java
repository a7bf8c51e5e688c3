/*
 * Re-aligns the list with the header: each run calls the fragment's scroll dispatch directly. The
 * fragment is held from construction, so one instance can be run again after each height change.
 */
package app.core.presentation.shop.detail;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;

/** After the header's fixed height changed: the list is scrolled to match the header again. */
public final class ScrollToHeaderRunnable implements Runnable {

    private final ShopDetailContentFragment fragment;

    public ScrollToHeaderRunnable(ShopDetailContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.dispatchScrollChange();
    }
}
