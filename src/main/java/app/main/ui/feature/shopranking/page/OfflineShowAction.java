/*
 * Reports false and the offline bar's height to the host callback. getHeight is 0 until the bar
 * has been laid out, so this must run after that layout pass.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

/** After the offline bar shows: the floating cart moves up above it. */
public class OfflineShowAction implements Runnable {

    private final ShopRankingFragment fragment;

    public OfflineShowAction(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.callback.onRankingChanged(false, fragment.offlineSnackbar.getHeight());
    }
}
