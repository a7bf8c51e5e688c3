/*
 * Declares what the pager presenter can ask of its screen: the progress and retry views, the tab
 * strip and list-option bar, the category pages with the one selected, and the cart count.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.presentation.ui.shoplist.responsive.model.ShopSummary;

/** The responsive shop lists' screen as its presenter drives it. */
public interface ShopListPagerView extends BaseView {

    void showListOption();

    void hideListOption();

    void showTab();

    void hideTab();

    void reloadShopList();

    void refreshPages();

    void hideListOptionSelection();

    void showNetworkError();

    void hideLoadingFail();

    void showProgress();

    void hideProgress();

    /**
     * The presenter passes the visible page's offline bar height here when the bar shows, and to
     * updateCartCount when it hides.
     */
    void showCartCount(int cartCnt);

    void updateCartCount(int cartCnt);

    void openShopDetail(ShopSummary shop);

    void selectPage(int page);

    void setShopCategories(List<ShopCategory> categories);
}
