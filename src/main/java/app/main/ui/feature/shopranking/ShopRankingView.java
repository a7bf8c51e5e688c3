/*
 * The screen-level view contract. ShopRankingPresenter calls the loading, failure, category, tab
 * and page-selection methods. openLocationSettings is also what the toolbar's place icon reaches
 * through the activity.
 */
package app.main.ui.feature.shopranking;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.domain.category.ShopCategory;

/** The ranking screen (a page per category under tabs) as its presenter drives it. */
public interface ShopRankingView extends BaseView {

    void showErrorMessage(String errorMessage);

    void setShopCategories(List<ShopCategory> categories);

    void refreshFloatingCart();

    void showLoadingFail();

    void hideLoadingFail();

    void openLocationSettings();

    void showBadgeLoading();

    void hideBadgeLoading();

    void selectPage(int position);

    void showTabLayout();

    void hideTabLayout();
}
