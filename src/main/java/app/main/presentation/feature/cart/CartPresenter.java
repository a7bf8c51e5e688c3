/*
 * Reads the cart rows from the local CartDatabase and fetches the shop's name and minimum order
 * once. On every change it rebuilds the list rows together with the shared CartState. Requests run
 * through RxJava, are observed on the main thread and are held in one CompositeDisposable. destroy
 * clears that container and nulls view, after which the entry points that check view do nothing.
 * Quantity, delete and clear edits go straight to the database and mark the screen's result as OK.
 * Ordering checks the minimum order and alcohol consent before it posts.
 */
package app.main.presentation.feature.cart;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privalio.api.model.menu.MenuResponse;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ShopDetailApi;
import com.privalio.database.CartDatabase;
import com.privalio.model.cart.CartItem;
import com.privalio.model.cart.CartOption;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.type.OrderType;
import app.main.domain.model.reservation.ReservationInfo;
import app.main.presentation.feature.cart.adapter.state.CartState;
import common.app.data.api.reservation.ReservationTime;
import common.app.data.usecase.ReservationUseCase;
import common.app.presentation.ui.cart.adapter.item.CartGetMoreMenuItem;
import common.app.presentation.ui.cart.adapter.item.CartMenuItem;
import core.presentation.screen.cart.adapter.item.CartMenuPriceItem;
import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;
import core.presentation.screen.cart.adapter.item.CartTitleItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The cart screen: shows the menus put in the cart on this phone (CartDatabase) for their shop,
 * with the shop's name and minimum order from the shop API; counts, deletions and the way of
 * receiving change it; the order of the ticked menus goes to the order API and its pay page opens.
 */
public class CartPresenter implements BasePresenter<CartView> {

    /** Menus shown with a stock: the cart keeps no stock, so each is shown as plentiful. */
    static final int STOCK = 99;
    /**
     * Eight slots of half an hour span four hours, starting from the first slot.
     */
    static final int RESERVATION_SLOTS = 8;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is half an hour; the L makes the product a long.
     */
    static final long SLOT_MS = 30 * 60 * 1000L;

    private CartView view;
    private final Context context;
    private final CartDatabase cart;
    private final ReservationUseCase reservationUseCase;
    private final ConsentPresenter consent;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared with the activity: CartUpdateRunnable reads it, so the order bar shows whatever the
     * last buildItems call wrote here.
     */
    public final CartState state = new CartState();

    private String shopId;
    private String shopName = "";
    private int minOrderPrice;
    /**
     * Becomes true after the shop request either succeeds or fails. A failed request is therefore
     * not retried on later loads, and the cart shows an empty name and a minimum of 0.
     */
    private boolean shopLoaded;
    private OrderType orderType = OrderType.DELIVERY;
    /**
     * The tooltip is requested only on the first build; buildItems clears the flag, so later
     * rebuilds never ask for it again.
     */
    private boolean tooltipPending = true;

    public CartPresenter(CartView view, Context context, CartDatabase cart, ReservationUseCase reservationUseCase, ConsentPresenter consent) {
        this.view = view;
        this.context = context.getApplicationContext();
        this.cart = cart;
        this.reservationUseCase = reservationUseCase;
        this.consent = consent;
    }

    @Override
    public void start() {
        load();
    }

    private List<CartItem> items() {
        return cart.getCartItems(shopId);
    }

    /** Reads the cart; the shop's name and minimum order are asked for once. */
    public void load() {
        if (view == null) {
            return;
        }
        // A null shop id asks for every row; the shop of the first row then decides which shop's
        // rows are shown.
        List<CartItem> all = cart.getCartItems(null);
        if (all.isEmpty()) {
            showEmpty();
            return;
        }
        shopId = all.get(0).getShopId();
        if (shopLoaded) {
            show();
            return;
        }
        view.showLoading();
        disposables.add(ApiClient.create(ShopDetailApi.class)
                .getShopDetail(shopId, 0, 0, 0, 0, "0", "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShop, error -> {
                    shopLoaded = true;
                    if (view != null) {
                        view.hideLoading();
                        show();
                    }
                }));
    }

    private void onShop(MenuResponse shop) {
        shopLoaded = true;
        shopName = shop.getShopName() == null ? "" : shop.getShopName();
        try {
            // A missing or non-numeric amount makes parseInt throw NumberFormatException, and the
            // minimum falls back to 0, which any total meets.
            minOrderPrice = Integer.parseInt(shop.getMinOrderAmount());
        } catch (RuntimeException e) {
            minOrderPrice = 0;
        }
        if (view != null) {
            view.hideLoading();
            show();
        }
    }

    private void showEmpty() {
        state.loading = false;
        state.itemCount = 0;
        view.showEmptyView();
    }

    private void show() {
        List<ListItem> list = buildItems();
        view.hideEmptyView();
        view.setItems(list);
        view.setMenuEnabled(true);
        view.updateMenuButton(state);
    }

    /**
     * Redraws after an edit. If the shop's cart is now empty, the empty view is shown; otherwise
     * the rows are updated in place and the order bar and alcohol notice follow the new state.
     */
    private void refresh() {
        if (view == null) {
            return;
        }
        if (cart.getItemCount(shopId) == 0) {
            showEmpty();
            return;
        }
        view.updateMenu(buildItems());
        view.updateOrderButton(state);
        view.updateAlcoholNotice(state);
    }

    /** The rows of the cart, and the order bar's state with them. */
    List<ListItem> buildItems() {
        List<ListItem> list = new ArrayList<>();
        List<CartItem> items = items();
        list.add(new CartTitleItem(shopName));
        list.add(new CartReceiveTypeItem(Arrays.asList(OrderType.DELIVERY, OrderType.TAKEOUT), orderType, true,
                ReservationUseCase.reservedTime(shopNumber()), 0, 0, tooltipPending && minOrderPrice > 0));
        tooltipPending = false;
        int total = 0;
        boolean alcohol = false;
        for (int i = 0; i < items.size(); i++) {
            CartItem item = items.get(i);
            List<String> options = new ArrayList<>();
            for (CartOption option : item.getOptions()) {
                // An option with an empty title shows only its names, as "Small, Hot"; otherwise
                // the title comes first, as "Size: Small, Hot".
                options.add(option.getTitle().isEmpty() ? String.join(", ", option.getNames())
                        : option.getTitle() + ": " + String.join(", ", option.getNames()));
            }
            // Each row's price is the unit price times the count, e.g. 4,500 × 3 = 13,500. Only
            // ticked rows add to total, but every row counts toward the alcohol flag.
            int line = item.getUnitPrice() * item.getCount();
            if (item.isSelected()) {
                total += line;
            }
            alcohol |= item.isAdultOnly();
            // The row's index i is the position that updateQuantity and deleteItem later receive,
            // so the rows must keep the order that items() returned.
            list.add(new CartMenuItem(i, item.getName(), options, item.getCount(), line, line, false, STOCK, false, false, item.isAdultOnly()));
        }
        list.add(new CartGetMoreMenuItem());
        list.add(new CartMenuPriceItem(total, minOrderPrice, orderType, 0, false, 0, 0, false, 0));
        state.loading = false;
        state.totalPriceValue = total;
        state.totalPrice = ViewUtils.formatPrice(total);
        state.itemCount = cart.countCart(shopId);
        state.receiveType = orderType;
        // Only delivery has a minimum, so takeout always passes. For delivery with a total of
        // 12,000 and a minimum of 15,000 the flag is false, and an order tap shakes the minimum
        // price.
        state.minOrderSatisfied = orderType != OrderType.DELIVERY || total >= minOrderPrice;
        state.hasAlcohol = alcohol;
        state.alcoholMessage = alcohol ? context.getString(R.string.cart_alcohol_notice) : null;
        state.isBaera = false;
        return list;
    }

    /**
     * A null or non-numeric shopId gives 0 instead of throwing; that 0 then goes to the
     * reservation, consent and shop detail calls.
     */
    public long shopNumber() {
        try {
            return Long.parseLong(shopId);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void onQuantityChanged(CartMenuItem item, int quantity) {
        // The result is marked OK only when the database reports a change, here and in
        // onDeleteClicked; the list is redrawn either way.
        if (cart.updateQuantity(shopId, item.position, quantity)) {
            view.setOkResult();
        }
        refresh();
    }

    public void onDeleteClicked(CartMenuItem item) {
        if (cart.deleteItem(shopId, item.position)) {
            view.setOkResult();
        }
        refresh();
    }

    /** The toolbar's menu: empties the cart. */
    public void onMenuClicked() {
        cart.clear();
        view.setOkResult();
        showEmpty();
    }

    public void onOptionSelected(OrderType type) {
        if (type != orderType) {
            orderType = type;
            refresh();
        }
    }

    /** The slots from the next half hour on, every half hour; the one reserved before is marked. */
    public void onReservationClicked(OrderType type, boolean hasReservation) {
        ReservationInfo info = new ReservationInfo();
        // Rounds up to the next half hour. At 14:10 the first slot is 14:30, and at 14:00 it is
        // also 14:30. At 14:40 the minute becomes 0 and an hour is added, giving 15:00; that add
        // carries past midnight into the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) < 30 ? 30 : 0);
        if (calendar.get(Calendar.MINUTE) == 0) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        long reserved = ReservationUseCase.reservedTime(shopNumber());
        for (int i = 0; i < RESERVATION_SLOTS; i++) {
            // Slot i is the first slot plus i half hours, so eight slots from 14:30 end at 18:00.
            ReservationTime time = new ReservationTime(calendar.getTimeInMillis() + i * SLOT_MS, ReservationTime.OPEN);
            info.times.add(time);
            // Seconds and milliseconds were zeroed above, so an earlier reservation is marked only
            // when it falls exactly on one of these slot times.
            if (hasReservation && time.timestamp == reserved) {
                info.reservation.selectedTime = time;
            }
        }
        view.showReservationPicker(shopNumber(), type.getValue(), info);
    }

    public void onReservationChanged() {
        refresh();
    }

    public void onShopClicked() {
        view.openShopDetail(shopNumber());
    }

    /** The order button: the minimum order must be met, and adult menus need the member's consent. */
    public void onOrderButtonClicked() {
        if (view == null || shopId == null) {
            return;
        }
        if (!state.minOrderSatisfied) {
            view.shakeMinOrderPrice();
            return;
        }
        // Consent is stored per shop number for the life of this screen. Without it the popup
        // opens, and the popup's agree button calls order directly.
        if (state.hasAlcohol && !consent.isAgreed(shopNumber())) {
            view.showConsentPopup(shopNumber());
            return;
        }
        order();
    }

    /** Sends the ticked menus; the pay page of the order opens. */
    public void order() {
        view.showLoading();
        // The JSON is built from the database at tap time, so it carries the ticks and counts that
        // the list currently shows.
        String json = cart.getOrderJson(shopId, "", orderType.getValue()).toString();
        disposables.add(ApiClient.create(CartApi.class).order(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrdered, error -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showNetworkErrorDialog();
                    }
                }));
    }

    private void onOrdered(JsonObject answer) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Err_Msg wins even when Purch_Url is also present; when the answer holds neither, the
        // common error text is shown.
        if (answer.has("Err_Msg") || !answer.has("Purch_Url")) {
            view.showMessageDialog(answer.has("Err_Msg") ? answer.get("Err_Msg").getAsString() : context.getString(R.string.error_message_common_exception));
            return;
        }
        view.setOkResult();
        view.openOrderWeb(answer.get("Purch_Url").getAsString());
    }

    @Override
    public void destroy() {
        // clear disposes pending requests but leaves the container usable; after this, load
        // returns at once because view is null.
        disposables.clear();
        view = null;
    }
}
