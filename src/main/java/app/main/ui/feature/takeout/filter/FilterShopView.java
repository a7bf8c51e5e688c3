/*
 * The screen contract FilterShopPresenter drives: paired show and hide calls for the loading
 * badge, shop list, failure view and empty view, plus removing the loading footer, opening a shop
 * and handing over the rows.
 */
package app.main.ui.feature.takeout.filter;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.main.ui.feature.home.shop.list.event.ShopSelectEvent;

/** The filtered takeout shop list (BaeminorderFilterShopListFragment) as its presenter drives it. */
public interface FilterShopView extends BaseView {

    void showBadgeLoading();

    void hideBadgeLoading();

    void showShopList();

    void hideShopList();

    void showLoadFailure();

    void hideLoadFailure();

    /** No shops: error says whether the back end refused (else there are none). */
    void showEmptyView(boolean error);

    void hideEmptyView();

    void removeLoadingFooter();

    /**
     * Receives the tapped shop's number wrapped in a selection event.
     */
    void openShopDetail(ShopSelectEvent event);

    void setShops(List<ListItem> shops);
}
