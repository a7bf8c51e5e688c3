/*
 * The calls the shop-list presenter makes on its screen: categories and the selected page, tabs,
 * progress, the retry view, the list-option bar and snackbar messages.
 */
package app.core.presentation.screen.shoplist.pager;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.domain.category.ShopCategory;

/** The shop lists' screen (a page per category under tabs, the list-option bar) as its presenter drives it. */
public interface ShopListPagerView extends BaseView {

    void setToolbarTitle(String title);

    void setCategories(List<ShopCategory> categories);

    /**
     * The index refers to the list last given to setCategories; the presenter passes 0 when no
     * category code matches.
     */
    void selectPage(int index);

    void refreshTabs();

    void showProgress();

    void hideProgress();

    void openLocationSetting();

    void showSnackBar(String message);

    void showLoadFailView();

    void hideLoadFailView();

    void showListOption();

    void hideListOption();

    void showTabs();

    void hideTabs();

    void refreshCart();

    void collapseListOption();
}
