/*
 * Presenter behind the table-order shop page. loadShopDetail sends the shop request through
 * SmartOrderApi, and its callback passes the JSON to showShop, which fills the header, the
 * operation-state banner, the coupon, the menu list from buildMenuItems and the shared
 * SmartOrderCart figures. Cart adds go through AddCartUseCase with a CartAddedCallback built from
 * this presenter and the option, and onCartAdded and onCartAddFailed handle the outcome. A
 * login-needed failure stores a retry in pendingAction and asks the view to log in, and
 * onLoginSuccess then asks the view to run it. The asynchronous paths check view for null because
 * detachView may clear it first.
 */
package app.zenneria.presentation.shopdetail;

import android.net.Uri;

import app.common.domain.cart.AddCartUseCase;
import app.zenneria.domain.model.NewMenuConfirmOption;
import app.zenneria.presentation.shopdetail.model.ShopInfo;
import app.zenneria.shop.detail.model.MenuGroupTitle;
import app.zenneria.shop.detail.model.NormalMenuItem;
import app.zenneria.shop.detail.model.RecommendMenuGroup;
import app.zenneria.shop.detail.model.RecommendMenuItem;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;
import com.zenneria.domain.ZenneRiaException$CartResetNeededException;
import com.zenneria.domain.ZenneRiaException$LoginNeededException;
import com.zenneria.domain.ZenneRiaException$ZenneRiaOutServiceException;

import io.reactivex.functions.Action;

import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;
import module.smartorder.ui.menu.model.MenuDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The table-order shop page: loads the shop (GET /smartorder/shop?shopNo=&shopKey=) with its state, coupon,
 * recommended menus, menu groups and the table's cart; puts option-less menus in the cart; opens the cart and
 * order web pages. A shop that is closed for table orders shows a message and closes the page.
 */
public class ShopDetailPresenter implements BasePresenter<ShopDetailView> {

    /**
     * detachView sets this to null; callbacks that arrive after that do nothing.
     */
    public ShopDetailView view;
    public final AddCartUseCase addCartUseCase;
    public final ShopClickLogger logger;

    /**
     * The constructor does not set shopNo or shopKey; shopQuery builds every request and web path
     * from them, and updateCart compares shopNo with the shared cart's shop.
     */
    public long shopNo;
    public String shopKey;
    public String origin = "";
    /** Work to run again after the login the server asked for. */
    public Action pendingAction;
    /**
     * showShop sets this from the coupon's downloadable flag, and onCouponClick opens the coupon
     * page only while it is true.
     */
    public boolean couponDownloadable;

    public ShopDetailPresenter(ShopDetailView view, AddCartUseCase addCartUseCase, ShopClickLogger logger) {
        this.view = view;
        this.addCartUseCase = addCartUseCase;
        this.logger = logger;
    }

    /**
     * Builds the query shared by the shop request and the cart and order web pages; a null shopKey
     * becomes an empty value and Uri.encode escapes it, so shopNo 12 with key "a b" gives
     * ?shopNo=12&shopKey=a%20b.
     */
    public String shopQuery() {
        return "?shopNo=" + shopNo + "&shopKey=" + Uri.encode(shopKey == null ? "" : shopKey);
    }

    /**
     * Requests the shop and routes the answer to showShop or to an error view; true (retry) shows
     * the full loading view, while false (refresh) leaves only the swipe spinner. A detached view
     * returns at once, before any request.
     */
    public void loadShopDetail(boolean showLoading) {
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading(true);
        }
        SmartOrderApi.enqueue(() -> SmartOrderApi.get("/smartorder/shop" + shopQuery()),
                new SmartOrderApi.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The view may have been detached while the request ran; the answer is
                        // then dropped.
                        if (view != null) {
                            view.showLoading(false);
                            view.setRefreshing(false);
                            showShop(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view == null) {
                            return;
                        }
                        // The spinner stops on every error; an out-of-service error shows the
                        // server's message in a dialog, and any other error shows the load-failed
                        // view with its retry button.
                        view.setRefreshing(false);
                        if (error instanceof ZenneRiaException$ZenneRiaOutServiceException) {
                            view.showLoading(false);
                            view.showDialog(error.getMessage());
                        } else {
                            view.showLoading(false);
                            view.showLoadFailed();
                        }
                    }
                });
    }

    /**
     * Fills the page in a fixed order: header, state banner, coupon, menu list, cart ticker, and
     * scroll handlers last. Absent fields fall back to defaults, such as an empty name and a null
     * intro or live-photo URL.
     */
    void showShop(JSONObject json) {
        ShopInfo info = new ShopInfo();
        info.name = json.optString("name", "");
        info.intro = json.optString("intro", null);
        info.livePhotoEnabled = json.optBoolean("livePhotoEnabled", false);
        info.livePhotoUrl = json.optString("livePhotoUrl", null);
        // The null check sits in the loop condition, so a missing preloadImageUrls array leaves
        // the list empty.
        JSONArray preload = json.optJSONArray("preloadImageUrls");
        for (int i = 0; preload != null && i < preload.length(); i++) {
            info.preloadImageUrls.add(preload.optString(i));
        }
        view.showShopInfo(info);
        if (info.livePhotoEnabled) {
            view.startLottieAnimation();
        }

        // A missing operationState counts as OPEN. READY and MENU_ONLY get their own banners, and
        // any other value hides the banner. Only OPEN makes menus orderable, so MENU_ONLY, or any
        // unknown state, lists every menu with hasAction false.
        String state = json.optString("operationState", "OPEN");
        if ("READY".equals(state)) {
            view.showReadyState();
        } else if ("MENU_ONLY".equals(state)) {
            view.showMenuState();
        } else {
            view.hideOperateState();
        }

        // No coupon object hides the coupon; a coupon with downloadable true shows its title and
        // lets onCouponClick act; otherwise the coupon is shown disabled.
        JSONObject coupon = json.optJSONObject("coupon");
        if (coupon == null) {
            view.hideCoupon();
        } else if (coupon.optBoolean("downloadable", false)) {
            couponDownloadable = true;
            view.showCoupon(coupon.optString("title"));
        } else {
            couponDownloadable = false;
            view.showCouponDisabled();
        }

        view.setMenuItems(buildMenuItems(json, "OPEN".equals(state)));
        // A cart block overwrites the shared SmartOrderCart, and a cart without shopNo is taken as
        // this page's shop. Without a cart block the shared values stay as they were, and
        // updateCart still runs so the ticker matches them.
        JSONObject cart = json.optJSONObject("cart");
        if (cart != null) {
            SmartOrderCart.shopNo = cart.optLong("shopNo", shopNo);
            SmartOrderCart.count = cart.optInt("count");
            SmartOrderCart.amount = cart.optLong("amount");
        }
        updateCart();
        view.setupScrollHandlers();
    }

    /** The menu list: the recommended pager, then each group's title and menus. Menus can be added only while open. */
    static List<ListItem> buildMenuItems(JSONObject json, boolean orderable) {
        List<ListItem> items = new ArrayList<>();
        JSONArray recommends = json.optJSONArray("recommendMenus");
        // The pager row is added only when there is at least one recommended menu; an empty or
        // missing array adds nothing.
        if (recommends != null && recommends.length() > 0) {
            List<RecommendMenuItem> menus = new ArrayList<>();
            for (int i = 0; i < recommends.length(); i++) {
                JSONObject menu = recommends.optJSONObject(i);
                // Recommended menus take their group id from each menu's own menuGroupId, while
                // normal rows below take the enclosing group's id. The price is kept twice,
                // formatted for display and raw.
                RecommendMenuItem item = new RecommendMenuItem(menu.optLong("menuGroupId"), menu.optLong("id"),
                        menu.optLong("optionId"), menu.optString("name"), menu.optString("description", null),
                        MenuDetail.formatPrice(menu.optLong("price")), menu.optLong("price"),
                        menu.optString("imageUrl", null), menu.optBoolean("soldOut"), menu.optBoolean("adult"),
                        menu.optBoolean("hasOptions"));
                item.hasAction = orderable;
                menus.add(item);
            }
            items.add(new RecommendMenuGroup(menus));
        }
        JSONArray groups = json.optJSONArray("menuGroups");
        for (int g = 0; groups != null && g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            // Only the first group's title gets isFirst (g == 0).
            items.add(new MenuGroupTitle(group.optString("name"), g == 0));
            JSONArray menus = group.optJSONArray("menus");
            for (int i = 0; menus != null && i < menus.length(); i++) {
                JSONObject menu = menus.optJSONObject(i);
                NormalMenuItem item = new NormalMenuItem(group.optLong("id"), menu.optLong("id"),
                        menu.optLong("optionId"), menu.optString("name"), menu.optString("description", null),
                        MenuDetail.formatPrice(menu.optLong("price")), menu.optLong("price"),
                        menu.optString("imageUrl", null), menu.optBoolean("soldOut"), menu.optBoolean("adult"),
                        menu.optBoolean("hasOptions"));
                item.hasAction = orderable;
                // Row flags per group: the first menu drops its top padding and the last drops its
                // divider, so a group of three hides the padding on row 0 and the line on row 2,
                // and a one-menu group hides both.
                item.hidesTopPadding = i == 0;
                item.hidesLine = i == menus.length() - 1;
                items.add(item);
            }
        }
        return items;
    }

    public void updateCart() {
        if (view != null) {
            // The shared cart may belong to another shop, and then the ticker shows a count of 0;
            // for example, a cart for shop 7 shows 0 on shop 9's page. A count of 0 also forces
            // the amount to 0.
            int count = SmartOrderCart.shopNo == shopNo ? SmartOrderCart.count : 0;
            view.updateCart(count, MenuDetail.formatPrice(count == 0 ? 0 : SmartOrderCart.amount));
        }
    }

    /** The answer to a cart add: the button's animation and the new count, or why it did not go in. */
    public void onCartAdded(ListItem listItem) {
        // Once the view is detached this does nothing; otherwise the ticker is refreshed from the
        // shared SmartOrderCart through updateCart.
        if (view != null) {
            view.playItemAnimation(listItem);
            updateCart();
        }
    }

    /**
     * Sorts an add failure: a cart-reset error asks the user to confirm with the option, a login
     * error stores a retry and asks for login, and anything else shows the error message as a
     * toast.
     */
    public void onCartAddFailed(Throwable error, NewMenuConfirmOption retry) {
        if (view == null) {
            return;
        }
        // An option without a request is completed with the use case's lastRequest, so the confirm
        // dialog and the login retry both carry a request to resend.
        if (retry.request == null) {
            retry = new NewMenuConfirmOption(addCartUseCase.lastRequest, retry.listItem);
        }
        // A final copy for the lambda, since retry may be reassigned above.
        final NewMenuConfirmOption option = retry;
        if (error instanceof ZenneRiaException$CartResetNeededException) {
            view.showAddToCartConfirm(error.getMessage(), retry);
        } else if (error instanceof ZenneRiaException$LoginNeededException) {
            // The retry adds without reset, and nothing runs it here; onLoginSuccess later asks
            // the view to runPendingAction.
            pendingAction = () -> addToCart(option, false);
            view.requireLogin();
        } else {
            view.showToast(error.getMessage());
        }
    }

    /** Puts the menu in the cart; reset empties the cart of another shop's menus first. */
    public void addToCart(NewMenuConfirmOption option, boolean reset) {
        addCartUseCase.execute(option.request, reset, new CartAddedCallback(this, option));
    }

    public void onLoginSuccess() {
        if (view != null) {
            view.runPendingAction();
        }
    }

    public void openCart() {
        view.openCartWeb(shopQuery());
    }

    public void order() {
        view.openOrderWeb(shopQuery());
    }

    /**
     * Opens the cart web page with &coupon=Y appended, for example ?shopNo=12&shopKey=k&coupon=Y;
     * while the coupon is not downloadable the tap is ignored.
     */
    public void onCouponClick() {
        if (couponDownloadable) {
            view.openCartWeb(shopQuery() + "&coupon=Y");
        }
    }

    @Override
    public void detachView() {
        // After this, the null checks in the callbacks above turn late answers into no-ops.
        view = null;
    }
}
