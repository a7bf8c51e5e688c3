/*
 * Passes a tapped banner page, with its position, to the banner row delegate's listener.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate.ResponsiveBannerListAdapterDelegate;
import com.privalio.presentation.widget.BannerPagerAdapter;

import app.client.presentation.feature.model.banner.BannerItem;

/** A banner page tapped: the row's listener hears it. */
public class BannerItemClickListener implements BannerPagerAdapter.OnItemClickListener<BannerItem> {

    private final ResponsiveBannerListAdapterDelegate delegate;

    public BannerItemClickListener(ResponsiveBannerListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BannerItem item, int position) {
        // The listener is read at each click, so a null one simply ignores taps.
        if (delegate.listener != null) {
            delegate.listener.onBannerClick(item, position);
        }
    }
}
