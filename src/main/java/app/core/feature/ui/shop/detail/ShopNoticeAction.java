/*
 * Asks the content tab at adapter position 1 to redo its header layout after a notice change.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The shop's notice changed: the info tab lays out its rows again. */
public final class ShopNoticeAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShopNoticeAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // Position 1 exists only when there are at least two tabs; with zero or one tab nothing
        // happens.
        if (fragment.contentAdapter != null && fragment.contentAdapter.getCount() > 1) {
            fragment.contentAdapter.getContentFragment(1).updateHeaderLayout(false);
        }
    }
}
