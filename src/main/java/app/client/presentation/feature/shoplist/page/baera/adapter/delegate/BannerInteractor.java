/*
 * A page-selected listener for one banner row: when a banner page comes into view, it reports that
 * banner's url and position to the screen's presenter.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import com.privalio.presentation.ui.shoplist.baera.page.adapter.delegate.BaeraBannerListAdapterDelegate;
import com.privalio.presentation.widget.PrivalioBannerView;

import app.client.presentation.feature.shoplist.common.banner.BannerListItem;
import app.client.presentation.feature.shoplist.page.baera.BannerActionHandler;

/** A banner of the row came into view: the page logs it. */
public class BannerInteractor implements PrivalioBannerView.OnPageSelectedListener {

    private final BaeraBannerListAdapterDelegate delegate;
    private final BannerListItem item;

    public BannerInteractor(BaeraBannerListAdapterDelegate delegate, BannerListItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onPageSelected(int position) {
        // Acts only when the delegate's listener is a BannerActionHandler, the type through which
        // the presenter is reached; positions outside item.items are dropped instead of throwing.
        if (delegate.listener instanceof BannerActionHandler && position >= 0 && position < item.items.size()) {
            ((BannerActionHandler) delegate.listener).fragment.presenter.onBannerVisible(item.items.get(position).url, position);
        }
    }
}
