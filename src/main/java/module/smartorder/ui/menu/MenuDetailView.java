/*
 * The screen-side operations the presenter calls to show the menu, its option list, the quantity,
 * the price and dialogs.
 */
package module.smartorder.ui.menu;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import module.smartorder.domain.model.CartMenu;
import module.smartorder.ui.menu.model.MenuDetail;

import java.util.List;

/** The menu detail screen as its presenter drives it. */
public interface MenuDetailView extends BaseView {
    void onItemSelected(int position);

    void onDataLoaded();

    void onQuantityChanged(int orderedQuantity, int unitPrice);

    void showMenuDetail(MenuDetail detail);

    /**
     * The menu is handed over so the dialog's answer can pass the same object back to addToCart,
     * which then sends reset.
     */
    void showAddToCartDialog(String message, CartMenu menu);

    void showToast(String message);

    void showConfirmDialog(String message);

    void updateQuantity(boolean minusEnabled, int quantity, boolean plusEnabled);

    void setAddToCartPrice(String priceString);

    void setAddToCartVisible(boolean visibility);

    void showMenuList(List<ListItem> item);

    void scrollToItem(int position);

    void openShopDetail();

    /**
     * Option taps reach the presenter through this method; OptionGroupListener casts its result to
     * MenuDetailPresenter.
     */
    BasePresenter getPresenter();
}
