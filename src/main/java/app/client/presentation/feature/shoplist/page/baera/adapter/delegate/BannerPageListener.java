/*
 * A click listener for the banner pager that forwards the tapped banner and its position to the
 * delegate's listener.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import com.privalio.presentation.ui.shoplist.baera.page.adapter.delegate.BaeraBannerListAdapterDelegate;
import com.privalio.presentation.widget.BannerPagerAdapter;

import app.client.presentation.feature.model.banner.BannerItem;

/** A banner page tapped: the row's callbacks hear it. */
public class BannerPageListener implements BannerPagerAdapter.OnItemClickListener<BannerItem> {

    private final BaeraBannerListAdapterDelegate delegate;

    public BannerPageListener(BaeraBannerListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BannerItem item, int position) {
        // The listener is read at click time, not stored at construction, so one set on the
        // delegate later still receives taps; while it is null, taps are dropped.
        if (delegate.listener != null) {
            delegate.listener.onBannerClick(item, position);
        }
    }
}
