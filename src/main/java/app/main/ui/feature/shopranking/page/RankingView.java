/*
 * The page contract RankingPresenter drives: a loading badge and footer around each request, the
 * empty view or the shop list on success, the offline bar or retry view on failure, and a shop
 * page on tap.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A ranking page (one category) as its presenter drives it. */
public interface RankingView extends BaseView {

    void showBadgeLoading();

    void hideBadgeLoading();

    void showOfflineSnackbar();

    void hideOfflineSnackbar();

    void showEmptyView();

    void hideEmptyView();

    void scrollToPosition(int wantIndex, int topOffset);

    /** The list gives way to the load failure's retry view. */
    void hideShopList();

    void showShops(List<ListItem> shops);

    void showLoadFailure();

    void addLoadingFooter();

    void removeLoadingFooter();

    void openShopDetail(String shopId, boolean isExtend);
}
