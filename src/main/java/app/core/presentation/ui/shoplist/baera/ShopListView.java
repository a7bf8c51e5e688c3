/*
 * The screen's listeners also reach the pager activity's methods of the same names, such as
 * selectPage, collapseListOption, hideListOption and openLocationSetting.
 */
package app.core.presentation.ui.shoplist.baera;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.domain.category.ShopCategory;
import app.core.presentation.ui.shoplist.baera.page.model.DeliveryOperationInfo;

/** The riders' (BAERA) shop lists screen as its presenter drives it. */
public interface ShopListView extends BaseView {

    void showLoadingFail();

    void hideLoadingFail();

    void showProgress();

    void hideProgress();

    void showLocationChangedMessage();

    void hideTab();

    void showTab();

    void collapseListOption();

    void setShopCategories(List<ShopCategory> shopCategories);

    void selectPage(int index);

    void refreshFloatingCart();

    void refreshPagerAdapter();

    void showDeliveryOperationInfo(DeliveryOperationInfo info);

    void hideDeliveryOperation();

    /**
     * Called at the start of every load, before any new notice arrives.
     */
    void resetDeliveryOperation();

    void selectTabDelayed(int index);

    /**
     * Receives the offline bar's height while that bar shows, or 0 when it does not.
     */
    void moveFloatingCart(int yOffset);

    void showListOption();

    void hideListOption();

    void openLocationSetting();
}
