/*
 * Lists what the setting presenter may ask of its screen: progress, the grouped list or hiding it,
 * snackbars and the common error, emptying the search box, and handing on a keyword or a chosen
 * address.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.domain.address.AddressModel;

/** The address setting screen as its presenter sees it. */
public interface SettingView extends BaseView {
    void showSnackBar(String message);

    void onAddressSearched(String keyword);

    void showAddressEditor();

    void showAddresses(List<ListItem> list);

    void showHeaderDivider();

    void hideHeaderDivider();

    void hideAddressList();

    void hideProgress();

    void showProgress();

    void clearSearchKeyword();

    void showCommonError();

    /**
     * selectOption is true only when SettingPresenter found the address from the phone's position.
     */
    void showSelectedAddress(AddressModel address, boolean selectOption);

    void loadCurrentLocation();

    void reloadAddresses();

    void cancelPending();
}
