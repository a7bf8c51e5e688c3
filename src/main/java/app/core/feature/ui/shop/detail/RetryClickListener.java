/*
 * Hides the failure view first and then calls presenter.reload. If a load is already running,
 * reload returns at once, but the failure view stays hidden.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The load failure's retry loads the shop again. */
public final class RetryClickListener implements android.view.View.OnClickListener {

    private final ShopDetailFragment fragment;

    public RetryClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(android.view.View v) {
        fragment.mLoadingFailureView.setVisibility(android.view.View.GONE);
        fragment.presenter.reload();
    }
}
