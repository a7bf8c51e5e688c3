/*
 * The Runnable the fragment runs once the offline bar is gone; it reports true with an offset of 0
 * to the host callback.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

/** After the offline bar hides: the floating cart goes back down. */
public class OfflineHideAction implements Runnable {

    private final ShopRankingFragment fragment;

    public OfflineHideAction(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.callback.onRankingChanged(true, 0);
    }
}
