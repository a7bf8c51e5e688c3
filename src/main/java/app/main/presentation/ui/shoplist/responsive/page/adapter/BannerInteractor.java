/*
 * Logs a banner when the row's pager selects it, by reaching the page presenter through the
 * delegate's listener. That works only when the listener is a ResponsiveBannerListener, whose host
 * fragment holds the presenter.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate.ResponsiveBannerListAdapterDelegate;
import com.privalio.presentation.widget.PrivalioBannerView;

import app.client.presentation.feature.shoplist.common.banner.BannerListItem;

/** A banner of the row came into view: the page logs it. */
public class BannerInteractor implements PrivalioBannerView.OnPageSelectedListener {

    private final ResponsiveBannerListAdapterDelegate delegate;
    private final BannerListItem item;

    public BannerInteractor(ResponsiveBannerListAdapterDelegate delegate, BannerListItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onPageSelected(int position) {
        // The type check gives access to the page presenter, and the range check keeps the index
        // inside the item's banners; for example, position 3 with three banners is skipped.
        if (delegate.listener instanceof ResponsiveBannerListener && position >= 0 && position < item.banners.size()) {
            ((ResponsiveBannerListener) delegate.listener).host.presenter.onBannerShown(item.banners.get(position).bannerId, position);
        }
    }
}
