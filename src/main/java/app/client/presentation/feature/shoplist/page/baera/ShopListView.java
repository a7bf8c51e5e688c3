/*
 * The calls a presenter makes on a shop list page. They come in show and hide pairs for the
 * loading row, the empty view, the load-failure view and progress, plus offline retry and
 * snackbar, stopping a refresh, scrolling to the top and opening a shop by its number.
 */
package app.client.presentation.feature.shoplist.page.baera;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A riders' shop list page (one category) as its presenter drives it. */
public interface ShopListView extends BaseView {

    void addLoadingItem();

    void removeLoadingItem();

    void scrollToTop();

    void showShops(List<ListItem> shops, boolean hasOfflineBanner);

    void showEmptyView();

    void hideEmptyView();

    void openShopDetail(long shopNo);

    void showOfflineRetry();

    void showOfflineSnackbar();

    void hideProgressbar();

    void showProgressWhenReady();

    void showLoadFailView();

    void hideLoadFailView();

    void onUserVisibilityRefresh();

    void hideContent();

    void stopRefreshing();

    void stopRefreshDelayed();
}
