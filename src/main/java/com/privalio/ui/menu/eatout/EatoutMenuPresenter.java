/*
 * Drives the eat-out menu screen. loadMenu either shows the menu passed in the arguments or
 * fetches the shop's menus and picks this one by code; showMenu then sets the toolbar, rows,
 * bottom bar and share button from it. The rows built by buildItems hold the state that later
 * actions read back: addToCart checks group minimums on them and asks which shop the cart belongs
 * to, and saveToCart collects the checked options from them. clearBeforeAdd links the cart-confirm
 * dialog to the next add, and destroy clears the fetch, share and save subscriptions together.
 */
package com.privalio.ui.menu.eatout;

import com.privalio.analytics.event.cart.AnalyticsEvent;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.constants.Codes;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.menu.MenuResult;
import com.privalio.domain.session.UserSession;
import com.privalio.domain.usecase.AddCartUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.DeleteCartItemsUseCase;
import com.privalio.domain.usecase.GetDeliveryInfoUseCase;
import com.privalio.domain.usecase.MenuDetailUseCase;
import com.privalio.domain.usecase.ResetCartUseCase;
import com.privalio.domain.usecase.ShareMenuUseCase;
import com.privalio.domain.usecase.UpdateCartUseCase;
import com.privalio.ui.Navigator;
import com.privalio.ui.menu.MenuLogger;
import com.privalio.ui.menu.eatout.adapter.MenuAdapter;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.ui.menu.eatout.adapter.item.CookType;
import com.privalio.ui.menu.eatout.adapter.item.FoodDescriptionItem;
import com.privalio.ui.menu.eatout.adapter.item.FoodTitleAndDescriptionItem;
import com.privalio.ui.menu.eatout.adapter.item.NutritionItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleAndPriceItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceMultiChoiceOptionItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceOptionItem;
import com.privalio.ui.menu.eatout.adapter.item.PriceSingleChoiceOptionItem;
import com.privalio.util.StringUtils;
import com.privalio.util.share.ShareTextBuilder;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The eat-out menu screen's presenter. The menu comes with the screen's arguments or is loaded from
 * the shop's menus; its rows are its name and description, nutrition link, option groups and (where
 * the shop takes orders and the menu is not sold out) the count and price. Adding to the cart needs
 * each group's minimum of choices and a cart without another shop's menus (else the screen asks to
 * empty it); the menu is checked against the shop's menus once more, and a menu sold out meanwhile is
 * shown again as it is now. A liquor menu (adults only) asks for the liquor agreement first.
 */
public class EatoutMenuPresenter implements EatoutMenuContract.EatoutMenuPresenter {

    private final EatoutMenuArgs args;
    private final EatoutMenuContract.EatoutMenuView view;
    private final Navigator navigator;
    private final UserSession userSession;
    private final EatoutMenuResources resources;
    private final MenuDetailUseCase getDetailUseCase;
    private final UpdateCartUseCase updateCartUseCase;
    private final DeleteCartItemsUseCase deleteUseCase;
    private final ResetCartUseCase resetCartUseCase;
    private final GetDeliveryInfoUseCase getDeliveryInfoUseCase;
    private final AddCartUseCase addCartUseCase;
    private final ShareMenuUseCase shareMenuUseCase;
    private final ShareTextBuilder shareTextBuilder;
    private final MenuLogger logger;
    private final AnalyticsTracker tracker;
    /**
     * Holds the fetch, share and save subscriptions so destroy can cut them off together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private MenuAdapter adapter;
    /**
     * The shop and menu currently shown; both are null until showMenu runs, which is why addToCart
     * returns early while menu is null.
     */
    private Shop shop;
    private Menu2 menu;
    /**
     * Tells the first showMenu (onLayoutReady) apart from a reload after a sold-out add
     * (onMenuReloaded).
     */
    private boolean loaded;
    /**
     * Set by clearCart and used up by the next saveToCart, which deletes the local cart items
     * before adding this menu.
     */
    private boolean clearBeforeAdd;

    public EatoutMenuPresenter(EatoutMenuArgs args, EatoutMenuContract.EatoutMenuView view, Navigator navigator,
                               UserSession userSession, EatoutMenuResources resources, MenuDetailUseCase getDetailUseCase,
                               UpdateCartUseCase updateCartUseCase, DeleteCartItemsUseCase deleteUseCase,
                               ResetCartUseCase resetCartUseCase, GetDeliveryInfoUseCase getDeliveryInfoUseCase,
                               AddCartUseCase addCartUseCase, ShareMenuUseCase shareMenuUseCase,
                               ShareTextBuilder shareTextBuilder, MenuLogger logger, AnalyticsTracker tracker) {
        this.args = args;
        this.view = view;
        this.navigator = navigator;
        this.userSession = userSession;
        this.resources = resources;
        this.getDetailUseCase = getDetailUseCase;
        this.updateCartUseCase = updateCartUseCase;
        this.deleteUseCase = deleteUseCase;
        this.resetCartUseCase = resetCartUseCase;
        this.getDeliveryInfoUseCase = getDeliveryInfoUseCase;
        this.addCartUseCase = addCartUseCase;
        this.shareMenuUseCase = shareMenuUseCase;
        this.shareTextBuilder = shareTextBuilder;
        this.logger = logger;
        this.tracker = tracker;
        // The view receives this presenter as soon as it exists.
        view.setPresenter(this);
    }

    @Override
    public void setAdapter(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loadMenu() {
        // The view event is logged on both paths, before any data is present.
        logger.start();
        // Arguments that carry both shop and menu skip the network, and their minimum order amount
        // is used as given.
        if (args.isLoaded()) {
            showMenu(args.getShop(), args.getMenu(), args.getMinOrderAmount());
            return;
        }
        fetchMenu();
    }

    private void fetchMenu() {
        // Sharing stays off until showMenu confirms that both ids exist.
        view.disableShareButton();
        DefaultObserver<MenuResult> observer = new DefaultObserver<MenuResult>() {
            @Override
            public void onNext(MenuResult result) {
                MenuResponse response = result.getResponse();
                Menu2 found = response.getMenu(getMenuCode());
                if (found == null) {
                    // A response without this menu code is handled like a failed load: a toast,
                    // then the screen closes.
                    onError(new IllegalStateException("no menu " + getMenuCode()));
                } else {
                    showMenu(response.getShop(), found, response.getMinOrderAmount());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast and close are skipped when the view reports that its activity is gone.
                if (!view.isActivityGone()) {
                    view.showToast(resources.getLoadFailedMessage());
                    view.closeScreen();
                }
            }
        };
        // Tracked so destroy disposes it; a second fetch after a sold-out add is added alongside
        // the first.
        disposables.add(observer);
        // Ids come from the arguments first and fall back to the loaded shop and menu (see
        // getShopId and getMenuCode).
        getDetailUseCase.execute(MenuDetailUseCase.Builder.builder().setShopId(getShopId()).setMenuId(getMenuCode()).build(), observer);
    }

    private void showMenu(Shop shop, Menu2 menu, String minOrderAmount) {
        // A result that arrives after the screen has gone is dropped before any state changes.
        if (view.isActivityGone()) {
            return;
        }
        this.shop = shop;
        this.menu = menu;
        // A null shop counts as not orderable, which leaves out the cart row and the add and
        // sold-out bars.
        boolean orderable = shop != null && shop.isOrderable();
        // Example: an orderable shop with a sold-out menu gives selectable false and orderable
        // true, so the rows are read-only and the sold-out bar shows.
        boolean selectable = orderable && !menu.isSoldOut();
        List<MenuImage> images = menu.getImages();
        boolean hasPhotos = !images.isEmpty();

        if (hasPhotos) {
            // The photo path sets up the photo list, its page indicator and the scroll behaviour
            // before the toolbar, then follows the app bar offset so the title can fade in.
            view.showMenuList(images);
            view.setupNumberIndicator();
            view.initScrollBehavior();
            view.applyDarkToolbar(menu.getName());
            view.setStatusBarDark();
            view.observeAppBarOffset();
        } else {
            view.applyLightToolbar(menu.getName());
            view.setStatusBarLight();
        }
        // over the photos the title (and its mark) shows only once the toolbar has faded in
        if (menu.isAdultOnly()) {
            view.setAdultOnlyIcon(hasPhotos);
        } else {
            view.clearTitleIcon();
        }

        // Rows are replaced wholesale, so a reload after a sold-out add also resets every choice.
        adapter.setItems(buildItems(menu, selectable, minOrderAmount, hasPhotos));
        // Three bottom states: add-to-cart when selectable; sold-out when the shop takes orders
        // but the menu is out; and no bottom bar, with its padding removed, when the shop takes no
        // orders.
        if (selectable) {
            view.showAddToCart();
        } else if (orderable) {
            view.showSoldOut();
        } else {
            view.hideRecyclerBottomPadding();
        }
        // Sharing needs both ids, because the share text is built from them.
        if (StringUtils.isEmpty(getShopId()) || StringUtils.isEmpty(getMenuCode())) {
            view.disableShareButton();
        } else {
            view.enableShareButton();
        }
        // The first call and later reloads tell the view different things, so it can lay out once
        // and only refresh afterwards.
        if (loaded) {
            view.onMenuReloaded();
        } else {
            loaded = true;
            view.onLayoutReady();
        }
        // The liquor agreement is asked for every time a selectable adults-only menu is shown,
        // including after a reload.
        if (selectable && menu.isAdultOnly()) {
            view.showLiquorPopup(getMenuCode(), getShopId());
        }
    }

    /** The rows of [menu]: [selectable] where it can be put in the cart. */
    static List<RecyclerItem> buildItems(Menu2 menu, boolean selectable, String minOrderAmount, boolean hasPhotos) {
        // Rows come in this order: description, nutrition, each group's rows, then the cart row.
        // addToCart and getSelectedOptions both walk this list.
        List<RecyclerItem> items = new ArrayList<>();
        // The cook type can be null; on the photo-less path, a null cook type with no description
        // leaves out the description row.
        CookType cookType = CookType.of(menu.getCookType());
        if (hasPhotos) {
            items.add(new FoodTitleAndDescriptionItem(menu.getName(), menu.getDescription(), cookType, menu.isAdultOnly()));
        } else if (!StringUtils.isEmpty(menu.getDescription()) || cookType != null) {
            // without photos the name stands in the toolbar
            items.add(new FoodDescriptionItem(menu.getDescription(), cookType));
        }
        if (menu.hasNutritionInfo()) {
            items.add(new NutritionItem(menu.getNutritionUrl()));
        }
        List<MenuOption> groups = menu.getOptions();
        for (int i = 0; i < groups.size(); i++) {
            MenuOption group = groups.get(i);
            List<MenuOption2> choices = group.getOptions();
            // A required group with a single choice leaves nothing to pick, so it becomes one
            // fixed price row that getSelectedOptions always includes.
            if (choices.size() == 1 && group.getMinCount() >= 1) {
                items.add(new PriceGroupTitleAndPriceItem(i, choices.get(0), selectable));
                continue;
            }
            // The group index i ties every row back to menu.getOptions() in getSelectedOptions;
            // the last flag is true when the rows are read-only.
            PriceGroupTitleItem title = new PriceGroupTitleItem(i, group.getName(), group.getMinCount(), group.getMaxCount(), !selectable);
            items.add(title);
            boolean singleChoice = group.getMaxCount() == 1;
            // an optional group of one choice keeps its control (a required one is a price row, above)
            boolean singleOption = choices.size() == 1 && group.getMinCount() >= 1;
            for (MenuOption2 choice : choices) {
                PriceOptionItem option = singleChoice
                        ? new PriceSingleChoiceOptionItem(title, choice, selectable, singleOption, group.isBasePrice())
                        : new PriceMultiChoiceOptionItem(title, choice, selectable, singleOption, group.isBasePrice());
                // Options are also stored under their title row, so the title can check its
                // minimum and the default below can be picked from them.
                title.getOptions().add(option);
                items.add(option);
            }
            // a group where one must be taken starts with its first choice on sale
            if (selectable && singleChoice && group.getMinCount() >= 1) {
                for (PriceOptionItem option : title.getOptions()) {
                    if (!option.isSoldOut()) {
                        option.setChecked(true);
                        break;
                    }
                }
            }
        }
        if (selectable) {
            // The cart row (count and price) exists only when selectable, and addToCart stops when
            // it is missing.
            items.add(new CartItem(minOrderAmount));
        }
        return items;
    }

    @Override
    public void addToCart() {
        logger.logAddToCartClick();
        // The click is logged even when the add goes no further.
        if (menu == null || adapter == null || adapter.getCartItem() == null) {
            return;
        }
        // Stops at the first group title, from the top, that reports too few choices.
        for (RecyclerItem item : adapter.getItems()) {
            if (item instanceof PriceGroupTitleItem && ((PriceGroupTitleItem) item).lacksChoices()) {
                view.showMinChoiceError((PriceGroupTitleItem) item);
                return;
            }
        }
        // An adults-only menu needs a logged-in member before anything is saved.
        if (menu.isAdultOnly() && !userSession.isLoggedIn()) {
            view.showToast(resources.getLoginRequiredMessage());
            return;
        }
        // A one-slot array lets the anonymous observer record a value that onComplete reads later;
        // if no delivery info is emitted, the flag stays false and the menu is saved directly.
        boolean[] otherShop = {false};
        getDeliveryInfoUseCase.execute(new DefaultObserver<DeliveryInfo>() {
            @Override
            public void onNext(DeliveryInfo info) {
                // The cart's shop id is compared as text with this screen's id, so 42 and "42"
                // count as the same shop.
                otherShop[0] = !String.valueOf(info.getShopId()).equals(getShopId());
            }

            @Override
            public void onComplete() {
                // after the member agreed to empty the cart, its items go just before this menu comes in
                if (otherShop[0] && !clearBeforeAdd) {
                    // Nothing is saved here; once clearCart has run, a repeated addToCart goes
                    // straight to saveToCart.
                    view.showCartConfirmDialog();
                } else {
                    saveToCart();
                }
            }
        });
    }

    private void saveToCart() {
        // The count and unit price are read before the asynchronous save, so the analytics get the
        // values from the moment of the tap.
        CartItem cartItem = adapter.getCartItem();
        int quantity = cartItem.getCount();
        int unitPrice = adapter.getUnitPrice();
        // The deletion is local only (not sent to the server) and runs ahead of the update, so the
        // other shop's items are gone before this menu goes in.
        Completable clear = clearBeforeAdd
                ? deleteUseCase.run(DeleteCartItemsUseCase.Builder.builder().setSendToServer(false).build())
                : Completable.complete();
        // Reset at once, so the deletion applies to this one save only, whatever its outcome.
        clearBeforeAdd = false;
        // Touch is blocked for the whole save and released on both outcomes.
        view.showBlockTouch();
        disposables.add(clear.andThen(updateCartUseCase.run(getShopId(), menu, quantity, getSelectedOptions()))
                .subscribe(() -> {
                    view.hideBlockTouch();
                    startCartSession();
                    trackAddToCart(unitPrice, quantity);
                    view.showAddedToast();
                    view.closeScreen();
                }, error -> {
                    view.hideBlockTouch();
                    // A menu that became unavailable in the meantime triggers a fetch, which
                    // rebuilds the rows through showMenu's reload path.
                    if (error instanceof UpdateCartUseCase.MenuNotAvailableException) {
                        view.showToast(resources.getSoldOutMessage());
                        fetchMenu();
                    } else {
                        view.showToast(resources.getAddFailedMessage());
                    }
                }));
    }

    /** The chosen options of each option group, by the group's index. */
    private List<List<MenuOption2>> getSelectedOptions() {
        // Pre-sized with one empty list per group, so a group with no choice still appears as an
        // empty list in its index slot.
        List<List<MenuOption2>> selected = new ArrayList<>();
        for (int i = 0; i < menu.getOptions().size(); i++) {
            selected.add(new ArrayList<>());
        }
        for (RecyclerItem item : adapter.getItems()) {
            // Fixed price rows are always included, option rows only when checked. Example: group
            // 0 with fixed choice A and group 1 with B checked gives [[A], [B]].
            if (item instanceof PriceGroupTitleAndPriceItem) {
                PriceGroupTitleAndPriceItem group = (PriceGroupTitleAndPriceItem) item;
                selected.get(group.getGroupIndex()).add(group.getOption());
            } else if (item instanceof PriceOptionItem && ((PriceOptionItem) item).isChecked()) {
                PriceOptionItem option = (PriceOptionItem) item;
                selected.get(option.getGroup().getGroupIndex()).add(option.getOption());
            }
        }
        return selected;
    }

    /** The cart's order now goes to this shop, as an eat-out delivery. */
    private void startCartSession() {
        // getShopId must parse as a long at this point.
        addCartUseCase.execute(AddCartUseCase.Builder.builder()
                .setShopId(Long.parseLong(getShopId()))
                .setServiceChannel(Codes.ServiceChannel.BAERA.toString())
                .build(), new DefaultObserver<Void>());
    }

    private void trackAddToCart(int unitPrice, int quantity) {
        AnalyticsEvent event = new AnalyticsEvent.Builder().setName(menu.getName()).setPrice(unitPrice).setQuantity(quantity).build();
        Object deliveryInfo = com.privalio.domain.registry.DomainRegistry.getCartService().getDelivery().getInfo();
        tracker.trackAddToCart(view.getActivityTitle(), shop, deliveryInfo, event);
    }

    @Override
    public void clearCart() {
        // the items go with the next add (before the menu is put in); the other shop's session ends now
        clearBeforeAdd = true;
        resetCartUseCase.execute(new DefaultObserver<Void>());
    }

    @Override
    public void share() {
        logger.logShareStart();
        // A missing shop or missing option ids become an empty string, so the share text is still
        // built.
        String optionIds = shop != null ? StringUtils.nullToEmpty(shop.getOptionIds()) : "";
        String shareText = shareTextBuilder.build(getShopId(), getMenuCode(), optionIds);
        // The screen stays locked and the share button disabled until showShare runs on either
        // outcome.
        view.showBlockTouch();
        view.disableShareButton();
        view.showShareLoading();
        DefaultObserver<String> observer = new DefaultObserver<String>() {
            @Override
            public void onNext(String url) {
                showShare(url);
            }

            @Override
            public void onError(Throwable e) {
                // the long address is shared instead
                showShare(shareText);
            }
        };
        disposables.add(observer);
        shareMenuUseCase.execute(shareText, observer);
    }

    private void showShare(String url) {
        view.hideShareLoading();
        view.enableShareButton();
        view.hideBlockTouch();
        // The controls are restored even when the activity is gone; only the share sheet is
        // skipped.
        if (!view.isActivityGone()) {
            view.shareMenu(url);
        }
    }

    private String getShopId() {
        // The argument id wins; the loaded shop's id is used only when the arguments had none, and
        // an empty string means neither is known.
        if (!StringUtils.isEmpty(args.getShopId())) {
            return args.getShopId();
        }
        return shop != null ? StringUtils.nullToEmpty(shop.getId()) : "";
    }

    private String getMenuCode() {
        if (!StringUtils.isEmpty(args.getMenuCode())) {
            return args.getMenuCode();
        }
        // Prefers the shown menu's id, then the id of a menu passed in the arguments, and
        // otherwise returns an empty string.
        return menu != null ? StringUtils.nullToEmpty(menu.getId()) : args.getMenu() != null ? args.getMenu().getId() : "";
    }

    @Override
    public void destroy() {
        // clear disposes the held subscriptions but leaves the composite usable for new ones.
        disposables.clear();
    }
}
