/*
 * Turns a loaded menu into a flat list of option headers, essential groups and optional rows. Taps
 * change the options' checked flags, and every change reprices the menu. addToCart checks the
 * list, reads the menu back through getMenu and sends it through SmartOrderCart on the worker
 * thread. The view is null after detachView, and the load and cart callbacks check for that, so
 * late answers are dropped.
 */
package module.smartorder.ui.menu;

import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionGroup;
import app.order.menu.option.model.OptionHeader;
import app.order.menu.option.model.OptionHeaderType;
import app.order.menu.option.model.OptionItem;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.zenneria.domain.ZenneRiaException$CartResetNeededException;
import com.zenneria.domain.ZenneRiaException$MenuOptionMaxSelectionException;
import com.zenneria.domain.ZenneRiaException$MenuOptionMinSelectionException;

import module.smartorder.analytics.SmartOrderLogger;
import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;
import module.smartorder.domain.model.CartMenu;
import module.smartorder.domain.usecase.GetMenuDetailUseCase;
import module.smartorder.ui.menu.model.MenuDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu detail rules: an essential group takes at least minSelection and at most maxSelection options (one-choice
 * groups swap the choice), an optional group at most its maxSelection, the quantity stays within 1..maxQuantity,
 * and the price is (menu price + chosen options) x quantity. A menu of another shop than the cart's asks first
 * whether to empty the cart.
 */
public class MenuDetailPresenter implements BasePresenter<MenuDetailView> {

    public MenuDetailView view;
    public final GetMenuDetailUseCase getMenuDetailUseCase;
    public final SmartOrderLogger logger;

    /**
     * The screen sets these before adding to the cart; getMenu copies them, with categoryNo
     * becoming the cart line's menuGroupId. They start at 0 and null.
     */
    public long shopNo;
    public String shopKey;
    public long categoryNo;
    public long menuId;

    public MenuDetail detail;
    /**
     * The flat list that the adapter shows and that the price and option-id sums walk through; it
     * is rebuilt on every load.
     */
    public final List<ListItem> items = new ArrayList<>();
    /**
     * Starts at 1, goes back to 1 on each load, and the buttons keep it within 1..maxQuantity.
     */
    public int quantity = 1;
    /** The menu the user agreed to put in after emptying the cart. */
    public CartMenu resetConfirmedMenu;
    /** List position of the essential group that lacked options at the last check. */
    public int missingGroupPosition = -1;

    public MenuDetailPresenter(MenuDetailView view, GetMenuDetailUseCase getMenuDetailUseCase, SmartOrderLogger logger) {
        this.view = view;
        this.getMenuDetailUseCase = getMenuDetailUseCase;
        this.logger = logger;
    }

    public void onMenuDetailLoaded(MenuDetail loaded) {
        if (view == null) {
            return;
        }
        // A new load discards earlier checks and quantity by clearing the list and starting over.
        detail = loaded;
        quantity = 1;
        items.clear();
        for (OptionGroup group : loaded.essentialGroups) {
            // Each essential group adds a header flagged true, then the group itself as one list
            // item; the header's last argument is true only for the first header in the list.
            items.add(new OptionHeader(group.name, OptionHeaderType.OPTION_COUNT_DESCRIPTION,
                    countDescription(group.minSelection, group.maxSelection), true, items.isEmpty()));
            items.add(group);
        }
        for (int i = 0; i < loaded.optionalGroups.size(); i++) {
            List<NormalOption> rows = loaded.optionalGroups.get(i);
            items.add(new OptionHeader(loaded.optionalGroupNames.get(i), OptionHeaderType.OPTION_COUNT_DESCRIPTION,
                    countDescription(0, rows.isEmpty() ? 0 : rows.get(0).groupMaxSelection), false, items.isEmpty()));
            items.addAll(rows);
        }
        view.showMenuDetail(loaded);
        view.showMenuList(items);
        view.onDataLoaded();
        // Pricing runs after the list is shown, which gives the starting price at quantity 1.
        updatePrice();
    }

    public void onMenuDetailFailed(Throwable error) {
        if (view != null) {
            view.showConfirmDialog(error.getMessage() == null ? "" : error.getMessage());
        }
    }

    /**
     * Builds the header text: min 2 and max 2 give "필수 2개 선택", min 1 and max 3 give "필수 1~3개 선택",
     * and min 0 with max 4 gives "최대 4개 선택".
     */
    static String countDescription(int min, int max) {
        if (min > 0) {
            return min == max ? "필수 " + min + "개 선택" : "필수 " + min + "~" + max + "개 선택";
        }
        return "최대 " + max + "개 선택";
    }

    /** Checks or unchecks an essential option; a one-choice group moves its check to the tapped option. */
    public void selectEssentialOption(OptionGroup group, OptionItem item) {
        try {
            // Too many checks only shows the toast; the price is refreshed either way.
            checkEssential(group, item);
        } catch (ZenneRiaException$MenuOptionMaxSelectionException e) {
            view.showToast(e.getMessage());
        }
        updatePrice();
    }

    public static void checkEssential(OptionGroup group, OptionItem item) {
        if (item.placeholder || !item.enabled) {
            return;
        }
        // In a one-choice group the tapped option becomes the only checked one, even if it was
        // checked already, so a tap never empties the group.
        if (group.maxSelection == 1) {
            for (OptionItem option : group.options) {
                option.checked = option == item;
            }
            return;
        }
        // Unchecking is always allowed, but checking fails once checkedCount reaches maxSelection.
        // For example, with max 2 and 2 checked, a third tap throws and every flag stays as it
        // was.
        if (!item.checked && group.checkedCount() >= group.maxSelection) {
            throw new ZenneRiaException$MenuOptionMaxSelectionException(
                    group.name + "은(는) 최대 " + group.maxSelection + "개까지 선택할 수 있어요.");
        }
        item.checked = !item.checked;
    }

    /** Checks or unchecks an optional option, within its group's maximum. */
    public void toggleNormalOption(NormalOption option) {
        try {
            checkNormal(items, option);
        } catch (ZenneRiaException$MenuOptionMaxSelectionException e) {
            view.showToast(e.getMessage());
        }
        updatePrice();
    }

    /**
     * Optional rows sit loose in the list, so the group's count comes from scanning items for
     * checked rows with the same groupId.
     */
    public static void checkNormal(List<ListItem> items, NormalOption option) {
        if (option.soldOut || !option.enabled) {
            return;
        }
        if (!option.checked) {
            int checked = 0;
            for (ListItem item : items) {
                if (item instanceof NormalOption && ((NormalOption) item).groupId == option.groupId
                        && ((NormalOption) item).checked) {
                    checked++;
                }
            }
            // With groupMaxSelection 1 and one row checked, checking another row throws rather
            // than swapping, so the first row must be unchecked first.
            if (checked >= option.groupMaxSelection) {
                throw new ZenneRiaException$MenuOptionMaxSelectionException(
                        "최대 " + option.groupMaxSelection + "개까지 선택할 수 있어요.");
            }
        }
        option.checked = !option.checked;
    }

    public void increaseQuantity() {
        // Before a menu is loaded no upper bound is known, so the quantity stays where it is.
        if (detail != null && quantity < detail.maxQuantity) {
            quantity++;
        }
        updatePrice();
    }

    public void decreaseQuantity() {
        // The floor is 1; the price is refreshed even when nothing changed.
        if (quantity > 1) {
            quantity--;
        }
        updatePrice();
    }

    /** Price of one: the menu's price and its checked options. */
    public long unitPrice() {
        long price = detail == null ? 0 : detail.price;
        // Essential options sit inside their OptionGroup while optional ones are list items
        // themselves, so both shapes are summed: a price of 8000 with checked options of 500 and
        // 1000 gives 9500.
        for (ListItem item : items) {
            if (item instanceof OptionGroup) {
                for (OptionItem option : ((OptionGroup) item).options) {
                    if (option.checked) {
                        price += option.priceValue;
                    }
                }
            } else if (item instanceof NormalOption && ((NormalOption) item).checked) {
                price += ((NormalOption) item).priceValue;
            }
        }
        return price;
    }

    public void updatePrice() {
        if (view == null || detail == null) {
            return;
        }
        // Minus is enabled only for an editable quantity above 1, and plus only for one below
        // maxQuantity; with quantityEditable false both stay off.
        view.updateQuantity(detail.quantityEditable && quantity > 1, quantity,
                detail.quantityEditable && quantity < detail.maxQuantity);
        // The button shows the line total, for example 9500 x 2 = 19000 before formatting.
        view.setAddToCartPrice(MenuDetail.formatPrice(unitPrice() * quantity));
        view.setAddToCartVisible(true);
    }

    /** The menu as it stands: checked options, quantity and price. */
    public CartMenu getMenu() {
        // Option ids are collected in list order, from the checked options of essential groups and
        // from checked optional rows alike.
        List<Long> optionIds = new ArrayList<>();
        for (ListItem item : items) {
            if (item instanceof OptionGroup) {
                for (OptionItem option : ((OptionGroup) item).options) {
                    if (option.checked) {
                        optionIds.add(option.id);
                    }
                }
            } else if (item instanceof NormalOption && ((NormalOption) item).checked) {
                optionIds.add(((NormalOption) item).id);
            }
        }
        // Price and ids reflect the checks at this moment; taps made later don't change the menu
        // returned here.
        return new CartMenu(shopNo, shopKey, categoryNo, menuId, detail == null ? "" : detail.name, quantity,
                unitPrice(), optionIds);
    }

    /** Throws MenuOptionMinSelectionException for the first essential group with too few options checked. */
    public void checkMinSelections() {
        for (ListItem item : items) {
            if (item instanceof OptionGroup) {
                OptionGroup group = (OptionGroup) item;
                if (group.checkedCount() < group.minSelection) {
                    // The position is stored before throwing, so addToCart can scroll to the group
                    // once it catches the exception.
                    missingGroupPosition = items.indexOf(group);
                    // Only the first group that falls short is reported; for example, minSelection
                    // 2 with 1 checked throws here.
                    throw new ZenneRiaException$MenuOptionMinSelectionException(
                            group.name + "을(를) " + group.minSelection + "개 이상 선택해 주세요.", group.minSelection);
                }
            }
        }
    }

    /**
     * Puts the menu in the cart and goes back to the shop. Too few essential options: a toast and a scroll to
     * the group. Another shop's menus in the cart: asks first; the answer calls this again with the same menu.
     */
    public void addToCart(CartMenu menu) {
        try {
            // Minimum checks come first, so an incomplete menu never reaches the cart or the shop
            // question.
            checkMinSelections();
        } catch (ZenneRiaException$MenuOptionMinSelectionException e) {
            view.showToast(e.getMessage());
            view.scrollToItem(missingGroupPosition);
            return;
        }
        // This is an identity match: it is true only when this exact menu object was stored by an
        // earlier reset question and the dialog handed it back.
        final boolean reset = menu == resetConfirmedMenu;
        try {
            SmartOrderCart.checkShop(menu, reset, "장바구니에는 같은 가게의 메뉴만 담을 수 있어요.\n"
                    + "담긴 메뉴를 지우고 새로 담을까요?");
        } catch (ZenneRiaException$CartResetNeededException e) {
            // The menu is remembered so that the confirming call, made with the same object, sends
            // reset true and skips this check.
            resetConfirmedMenu = menu;
            view.showAddToCartDialog(e.getMessage(), menu);
            return;
        }
        // Runs the blocking add on the worker; reset is captured now, before resetConfirmedMenu
        // can change.
        SmartOrderApi.enqueue(() -> SmartOrderCart.add(menu, reset), new SmartOrderApi.Callback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A finished add clears the remembered menu, so a later add from another shop asks
                // again.
                resetConfirmedMenu = null;
                if (view != null) {
                    view.openShopDetail();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Server failures, including the login and out-of-service exceptions, show their
                // message in a dialog, and resetConfirmedMenu is kept.
                if (view != null) {
                    view.showConfirmDialog(error.getMessage() == null ? "" : error.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // After this, answers to pending loads and adds are dropped.
        view = null;
    }
}
