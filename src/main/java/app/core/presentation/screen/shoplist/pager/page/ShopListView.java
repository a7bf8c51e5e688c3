/*
 * What the page presenter calls on one category's list: progress and the pull's end, shop rows,
 * scroll restore, empty and failure states, the paging footer and the offline snackbar.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A shop list page (one category) as its presenter drives it. */
public interface ShopListView extends BaseView {

    void showProgress();

    void hideProgress();

    void stopRefreshing();

    void stopRefreshingDelayed();

    void scrollToTop();

    void setShops(List<ListItem> shops);

    /**
     * The presenter passes the saved position and pixel offset from saveScroll here, not two item
     * positions.
     */
    void reorderShop(int fromPosition, int toPosition);

    void showLoadFailure();

    void showEmptyState();

    void hideAdTooltip();

    void showLoadingFooter();

    void hideLoadingFooter();

    void openShopDetail(String shopNo, boolean showStoreReview);

    void setOffline(boolean offline);

    void showOfflineSnackbar();
}
