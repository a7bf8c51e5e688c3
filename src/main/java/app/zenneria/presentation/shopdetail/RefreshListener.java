/*
 * Pull-to-refresh handler that reloads the shop through the activity's presenter with showLoading
 * false, so the swipe spinner, which the presenter stops on success and on error, is the only
 * progress shown.
 */
package app.zenneria.presentation.shopdetail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** Pull to refresh loads the shop again. */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ZenneRiaShopDetailActivity activity;

    public RefreshListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadShopDetail(false);
    }
}
