/*
 * Declares what a category page's presenter can ask of its screen: the content, empty, retry and
 * progress views, the pull and loading footer, the shop rows and scroll, the offline bar, the ad
 * tooltip and opening a shop.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.main.presentation.ui.shoplist.responsive.model.EmptyShopState;

/** A responsive shop list page (one category) as its presenter drives it. */
public interface ShopListPageView extends BaseView {

    void showContent();

    void hideContent();

    void showEmptyView();

    void setEmptyShop(EmptyShopState emptyShopState);

    void showLoadingFail();

    void hideLoadingFail();

    void showProgress();

    void hideProgress();

    void refreshSwipeLayout();

    void stopRefreshing();

    void setShops(List<ListItem> data);

    void scrollListToTop();

    void stopListScroll();

    void showOfflineRefresh();

    void setOfflineVisible(boolean visible);

    void showOfflineSnackbar();

    /**
     * Adds the footer row shown while the next page loads; removeLoadingItem takes it away after
     * either result.
     */
    void addLoadingItem();

    void removeLoadingItem();

    void hideAdTooltip();

    /**
     * lazyLoading is true only for a long press.
     */
    void openShopDetail(String shopNo, boolean lazyLoading);

    /**
     * Receives the position and offset given earlier to saveScroll.
     */
    void scrollToPosition(int position, int offset);
}
