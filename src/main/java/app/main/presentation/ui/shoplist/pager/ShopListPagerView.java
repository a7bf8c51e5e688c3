/*
 * What the pager screen offers its presenter: progress and retry views, the title, the tabs and
 * their pages, the option bar, and the notice bar with its height.
 */
package app.main.presentation.ui.shoplist.pager;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.presentation.ui.shoplist.pager.model.DeliveryOperationModel;

/** A display group's shop lists screen (PRIVALIO ONE) as its presenter drives it. */
public interface ShopListPagerView extends BaseView {

    void showDeliverySnackbar(DeliveryOperationModel model);

    /**
     * The presenter calls this while the notice bar is displayed, and applyFloatingSnackBarHeight
     * when it is not, with the same height.
     */
    void applySnackBarHeight(int snackBarHeight);

    void applyFloatingSnackBarHeight(int snackBarHeight);

    void hideDeliverySnackbar();

    void resetSnackBarHeight();

    void dismissSnackbarIfShown();

    void loadTitleImage(String titleImageUrl, String title);

    void showProgress();

    void hideProgress();

    void setToolbarTitle(String title);

    void showToast(String message);

    void showLoadingFailView();

    void hideLoadingFailView();

    /**
     * Receives a copy of the presenter's list, and is followed by the tab strip toggle and
     * selectPage.
     */
    void showCategories(List<ShopCategory> categories);

    void selectPage(int position);

    void hideTabContainer();

    void showTabContainer();

    void showListOption();

    void hideListOption();

    void resetListOptionState();

    void refreshPages();
}
