/*
 * The screen contract that CartPresenter drives: list filling, loading and empty states, dialogs,
 * the reservation picker and navigation. setItems fills the list on load, and updateMenu replaces
 * the rows after an edit. The three update methods take the shared CartState object.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.main.domain.model.reservation.ReservationInfo;
import app.main.presentation.feature.cart.adapter.state.CartState;
import io.reactivex.functions.Action;

/** The cart screen as its presenter sees it. */
public interface CartView extends BaseView {
    void showEmptyView();

    void hideEmptyView();

    void setMenuEnabled(boolean isEnable);

    void setItems(List<ListItem> items);

    void goToHome();

    void setOkResult();

    void showNetworkErrorDialog();

    void showErrorDialog();

    void showLoading();

    void hideLoading();

    /**
     * receiveType is the order type's string value, as the presenter takes it from
     * OrderType.getValue.
     */
    void showReservationPicker(long shopNumber, String receiveType, ReservationInfo info);

    void updateMenu(List<ListItem> newItems);

    void showShopStateChangedDialog();

    void showReservationDisabledDialog();

    void showCommonErrorDialog();

    void showReloginDialog();

    void openLogin();

    void showToast(String message);

    void showMessageDialog(String string);

    void shakeMinOrderPrice();

    /**
     * cartNo is the shop number the presenter passes; the consent popup's listeners record
     * agreement under it.
     */
    void showConsentPopup(long cartNo);

    void showTwoButtonDialog(String title, String description, Action action, String sub, Action subAction);

    void showCenteredDialog(String title, String description, Action action);

    void showStartAlignedDialog(String title, String description, Action action);

    void updateOrderButton(CartState cartState);

    void updateAlcoholNotice(CartState cartState);

    void updateMenuButton(CartState cartState);

    void openShopDetail(long shopNumber);

    void openOrderWeb(String url);
}
