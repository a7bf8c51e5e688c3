/*
 * Runs when the shop data changes. It refreshes the toolbar title, then gives the presenter's
 * current answer to every content tab that does not already hold it and rebuilds that tab's rows,
 * and finally starts cart tracking. It reads and writes the fragment's presenter, adapter and
 * views directly, so it runs on the main thread once those views exist.
 */
package app.core.feature.ui.shop.detail;

import com.google.gson.JsonObject;
import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;
import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

import app.core.data.model.shop.ShopInfo;
import app.core.feature.ui.shop.detail.contents.info.ShopDetailInfoFragment;
import app.core.feature.ui.shop.detail.contents.menu.ShopDetailMenuFragment;
import app.core.feature.ui.shop.detail.contents.review.ShopDetailReviewFragment;
import app.core.presentation.shop.detail.ContentRows;

/**
 * The shop was (re)loaded, or the page is back in front: the collapsed toolbar takes its name, each
 * tab's presenter takes its rows from a newly loaded answer (menu, info, reviews), and the cart bar
 * follows the cart (unless the shop hides it).
 */
public final class ShopInfoUpdateAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShopInfoUpdateAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.updateToolbarTitle();
        // A null answer skips the whole loop, but the title and cart steps still run.
        JsonObject answer = fragment.presenter.getAnswer();
        for (int i = 0; answer != null && fragment.contentAdapter != null && i < fragment.contentAdapter.getCount(); i++) {
            ShopDetailContentFragment content = fragment.contentAdapter.getContentFragment(i);
            // This is an identity check: a tab whose presenter already holds this exact answer
            // object is left alone, so a second run for the same load rebuilds nothing.
            if (content.presenter == null || content.presenter.getSource() == answer) {
                continue;
            }
            // The source is set before the rows because showReviews builds the review rows from
            // presenter.getSource().
            content.presenter.setSource(answer);
            if (content instanceof ShopDetailMenuFragment) {
                content.presenter.setItems(ContentRows.menu(answer));
            } else if (content instanceof ShopDetailInfoFragment) {
                content.presenter.setItems(ContentRows.info(fragment.requireContext(), answer));
            } else if (content instanceof ShopDetailReviewFragment) {
                ((ShopDetailReviewFragment) content).showReviews();
            }
            if (content.mContentRecyclerView != null && content.mContentRecyclerView.getAdapter() != null) {
                content.mContentRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        ShopInfo shopInfo = fragment.presenter.getShopInfo();
        // Cart tracking waits until the shop has loaded and is skipped when its cart option hides
        // the cart.
        if (shopInfo != null && !shopInfo.cartOption.isCartHidden()) {
            fragment.floatingCartView.startTracking();
        }
    }
}
