/*
 * Fetches the banners for the current address's coordinates from the banner API and turns each one
 * into a BannerItem of its image and landing link. The call blocks until the answer comes, so
 * banners must run off the main thread, as it does inside CategoryPresenter's fetch on the
 * subscribe scheduler.
 */
package app.client.presentation.feature.shoplist.page.baera;

import com.privalio.data.dto.BannerList;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.renrinex.BDApplication;

import java.util.ArrayList;
import java.util.List;

import app.client.presentation.feature.model.banner.BannerItem;
import app.core.presentation.di.component.AppComponent;

/** The riders' lists' banners for the kept delivery address (bnr/list_normal, position {@link #POSITION}). */
public class BaeraBannerSource implements CategoryPresenter.BannerSource {

    public static final String POSITION = "BAERA";

    @Override
    public List<BannerItem> banners() {
        // If the current address is null, reading its coordinates throws, and the exception goes
        // to the caller; CategoryPresenter catches it and shows the page without banners.
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        BannerList list = ((AppComponent) BDApplication.instance.appComponent).bannerApiProvider.get()
                .getBannerList(address.getLatitude(), address.getLongitude(), POSITION).blockingGet();
        List<BannerItem> banners = new ArrayList<>();
        // An answer with no banner list gives an empty list, not null.
        if (list.getBanners() != null) {
            for (BannerList.Banner banner : list.getBanners()) {
                banners.add(new BannerItem(banner.getImageUrl(), banner.getLandingUrl()));
            }
        }
        return banners;
    }
}
