/*
 * Calls updateHeaderLayout(false) on every tab the adapter holds, not only the current one. With
 * no adapter yet, it does nothing.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The header changed size: every tab lays out its list under it again. */
public final class HeaderUpdateAction implements Runnable {

    private final ShopDetailFragment fragment;

    public HeaderUpdateAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (fragment.contentAdapter == null) return;
        for (int i = 0; i < fragment.contentAdapter.getCount(); i++) {
            fragment.contentAdapter.getContentFragment(i).updateHeaderLayout(false);
        }
    }
}
