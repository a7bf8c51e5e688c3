/*
 * Turns the shop-detail reply into view calls and keeps the parsed shop for later taps. start
 * sends one request, whose reply is observed on the given scheduler and goes to show. show stores
 * the shop object, the basic info and the favourite flag, then drives the view. Every tap handler
 * reads that stored state and does nothing while it is still null, so taps before the first reply
 * are ignored. Requests are held in one CompositeDisposable that destroy clears, so replies that
 * arrive after destroy reach no view.
 */
package com.app.main.ui.shop.detail.header;

import com.app.config.map.MapApiCredentials;
import com.app.main.ui.shop.detail.header.model.ShopDetailInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDeliveryInfo;
import com.app.main.ui.shop.detail.header.model.order.ShopDetailBasicInfo;
import com.app.main.ui.shop.detail.header.model.order.delivery.DeliveryStatusInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privalio.presentation.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The shop page's header: loads the shop (shop/detail's shop_info) and shows its photo, name,
 * rating and recent review counts, service badges and the order tabs: delivery (minimum order,
 * payments, delivery hours) and, for a shop that takes orders ahead (Use_Yn_Ord "Y"), takeout
 * (how to order, the place on a static map, the address). A shop without delivery opens on the
 * takeout tab. The favourite needs a signed-in member (else the sign-in dialog); the call
 * button dials the shop; the map opens the takeout map; the address copies. A failed load says so.
 */
public class ShopDetailHeaderPresenter implements BasePresenter<ShopDetailHeaderView> {

    /** What the header opens outside itself: the dialer, the share sheet, the takeout map, the clipboard. */
    public interface Navigation {
        void dial(String phoneNumber);
        void share(String text);
        void openTakeoutMap(String shopNo, ShopDetailBasicInfo.Location location);
        void copy(String text);
    }

    public static final int SHOP_OPEN = 0;

    private final ShopDetailHeaderView view;
    private final ShopDetailHeaderApi api;
    private final Scheduler mainScheduler;
    private final Navigation navigation;
    public final String shopNo;
    private final String memberNo;
    private final MapApiCredentials mapApiCredentials;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until a successful reply.
     */
    public JsonObject shop;
    public ShopDetailBasicInfo basicInfo;
    /**
     * Starts empty and is replaced on each successful reply by images(), which yields at most one
     * address.
     */
    public List<String> imageUrls = new ArrayList<>();
    boolean favorite;

    public ShopDetailHeaderPresenter(ShopDetailHeaderView view, ShopDetailHeaderApi api, Scheduler mainScheduler,
                                     Navigation navigation, String shopNo, String memberNo, MapApiCredentials mapApiCredentials) {
        this.view = view;
        this.api = api;
        this.mainScheduler = mainScheduler;
        this.navigation = navigation;
        this.shopNo = shopNo;
        // A null member number becomes "", so later code tests isEmpty to mean "not signed in" and
        // never sends null.
        this.memberNo = memberNo == null ? "" : memberNo;
        this.mapApiCredentials = mapApiCredentials;
    }

    @Override
    public void start() {
        load();
    }

    /**
     * A transport error reaches the view as the throwable's message, or as "" when it has none.
     */
    void load() {
        disposables.add(api.getShopDetail(shopNo, memberNo)
                .observeOn(mainScheduler)
                .subscribe(this::show, e -> view.showErrorText(e.getMessage() == null ? "" : e.getMessage())));
    }

    void show(JsonObject answer) {
        JsonObject info = answer.getAsJsonObject("shop_info");
        // A reply is an error when Err_Cd sits at the top level or inside shop_info, or when
        // shop_info is missing. Err_Msg is taken from shop_info when it has one, else from the top
        // level, and is "" when neither has it. The state stored by an earlier load is left as it
        // was.
        if (answer.has("Err_Cd") || info == null || info.has("Err_Cd")) {
            view.showErrorText(text(info != null && info.has("Err_Msg") ? info : answer, "Err_Msg"));
            return;
        }
        shop = info;
        // Only the exact string "Y" counts; a missing key reads as "" and so as not a favourite.
        favorite = "Y".equals(text(info, "Favorite_Yn"));

        imageUrls = images(info);
        if (imageUrls.isEmpty()) {
            view.hideShopImages();
        } else {
            view.showShopImages(imageUrls);
        }
        view.updateShopName(text(info, "Shop_Nm"));

        // number() gives 0 for a missing, null or unparsable value, so any of these hides the
        // rating layout, as does a rating of exactly 0.
        float rating = number(info, "Star_Pnt_Avg");
        if (rating > 0f) {
            view.showRating(rating);
            view.showQuestionMark();
        } else {
            view.hideReviewRatingLayout();
        }
        // Counts are cast from float, so 12.7 shows as 12 and a missing count as 0.
        view.showReviewCounts((int) number(info, "Review_Cnt"), (int) number(info, "Review_Cnt_Ceo"));

        // A missing Svc_Shop_Ad_List gives an empty list, which clears the badges instead of
        // showing an empty row.
        List<ShopListItem> badges = badges(info.getAsJsonArray("Svc_Shop_Ad_List"));
        if (badges.isEmpty()) {
            view.clearServiceBadges();
        } else {
            view.showServiceBadges(badges);
        }
        if (text(info, "Tel_No").isEmpty()) {
            view.hideCallButton();
        } else {
            view.showCallButton();
        }
        view.hideSanitationInfoLayout();
        view.hideCouponDownload();

        view.bindDeliveryInfo(deliveryInfo(info));
        basicInfo = basicInfo(info);
        view.bindShopDetailInfo(basicInfo, mapApiCredentials);

        // Delivery is assumed unless Dlvry_Info is exactly "N", so a missing key means the shop
        // delivers; takeout needs Use_Yn_Ord to be exactly "Y".
        boolean delivers = !"N".equals(text(info, "Dlvry_Info"));
        boolean takeout = "Y".equals(text(info, "Use_Yn_Ord"));
        // The tab switch appears only when both kinds exist. Example: Dlvry_Info "N" with
        // Use_Yn_Ord "Y" hides the switch and opens showBaeminorderTab; with neither, both order
        // tabs are hidden.
        if (takeout && delivers) {
            view.showOrderInfoTabButton();
        } else {
            view.hideOrderInfoTabButton();
        }
        if (delivers) {
            view.showDeliveryOrderTab();
        } else if (takeout) {
            view.showBaeminorderTab();
        } else {
            view.hideOrderTabLayouts();
        }
        view.registerLayoutListener();
    }

    /**
     * A minimum order that is 0, negative or missing hides that row, and the float is truncated to
     * long, so 9999.9 becomes 9999. Meet payment is always available, while the payment row shows
     * only when Use_Yn_Ord_Menu is "Y". An empty Dlvry_Tm hides the hours row.
     */
    static ShopDeliveryInfo deliveryInfo(JsonObject info) {
        ShopDeliveryInfo delivery = new ShopDeliveryInfo();
        long minOrderPrice = (long) number(info, "Min_Ord_Price");
        delivery.showMinOrderPrice = minOrderPrice > 0;
        delivery.minOrderPrice = minOrderPrice;
        delivery.baroPaymentAvailable = "Y".equals(text(info, "Use_Yn_Ord_Menu"));
        delivery.meetPaymentAvailable = true;
        delivery.showPaymentMethod = delivery.baroPaymentAvailable;
        String hours = text(info, "Dlvry_Tm");
        delivery.showDeliveryTime = !hours.isEmpty();
        delivery.deliveryTime = hours;
        return delivery;
    }

    /**
     * A missing Shop_Prom gives an empty discount text, and missing or unparsable coordinates
     * become 0.0. The map shows only for Use_Yn_Ord "Y", the same test that enables the takeout
     * tab in show.
     */
    static ShopDetailBasicInfo basicInfo(JsonObject info) {
        ShopDetailBasicInfo basic = new ShopDetailBasicInfo();
        basic.shopName = text(info, "Shop_Nm");
        JsonObject prom = info.getAsJsonObject("Shop_Prom");
        basic.discountText = prom == null ? "" : text(prom, "Shop_Prom_Cont");
        basic.location = new ShopDetailBasicInfo.Location(real(info, "Loc_Pnt_Lat"), real(info, "Loc_Pnt_Lng"));
        basic.mapVisible = "Y".equals(text(info, "Use_Yn_Ord"));
        basic.address = text(info, "Addr");
        basic.baroPaymentAvailable = "Y".equals(text(info, "Use_Yn_Ord_Menu"));
        return basic;
    }

    /** The shop's photo: its logo (Logo_Host, Logo_Path, Logo_File), none when it has a blank logo. */
    static List<String> images(JsonObject info) {
        if ("Y".equals(text(info, "Logo_Blank")) || text(info, "Logo_File").isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.singletonList("http://" + text(info, "Logo_Host") + text(info, "Logo_Path") + text(info, "Logo_File"));
    }

    /** The page asks for the shop's state: an open shop shows nothing, any other says why it takes no order. */
    public void showShopStatus(int shopStatus, boolean fromSearch) {
        // Also returns before the first successful load, because the status needs the name and
        // hours from the stored reply.
        if (shopStatus == SHOP_OPEN || shop == null) {
            return;
        }
        view.showShopStatus(new DeliveryStatusInfo(shopStatus, text(shop, "Shop_Nm"), text(shop, "Dlvry_Tm")));
    }

    public void onCallButtonClicked() {
        // An empty Tel_No does nothing, which matches the hidden call button.
        if (shop != null && !text(shop, "Tel_No").isEmpty()) {
            navigation.dial(text(shop, "Tel_No"));
        }
    }

    /** [selected]: the state asked for. Without a signed-in member the sign-in dialog shows instead. */
    public void onZzimButtonClicked(boolean selected) {
        // Without a member no request is sent; true shows the register dialog, false the
        // unregister dialog.
        if (memberNo.isEmpty()) {
            if (selected) view.showFavoriteRegisterDialog(); else view.showFavoriteUnregisterDialog();
            return;
        }
        // favorite changes only after a reply without Err_Cd. An error reply shows its Err_Msg as
        // a toast and leaves the flag as it was; a transport error goes to showErrorText.
        disposables.add(api.setFavorite("log_bookmark_", shopNo, memberNo, selected ? "P" : "M")
                .observeOn(mainScheduler)
                .subscribe(answer -> {
                    if (answer.has("Err_Cd")) {
                        view.showToast(text(answer, "Err_Msg"));
                    } else {
                        favorite = selected;
                        view.notifyParentRefresh();
                    }
                }, e -> view.showErrorText(e.getMessage() == null ? "" : e.getMessage())));
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void onDeliveryOrderTabButtonClick() {
        view.showDeliveryOrderTab();
    }

    public void onBaeminorderOrderTabButtonClick() {
        view.showBaeminorderTab();
    }

    public void onQuestionMarkImageViewClick() {
        if (shop != null) {
            // Example: name "A", average 4.5 and 12 reviews give "A: 4.5 / 5 (12)"; the average
            // prints as a float, so 4 shows as "4.0".
            view.showRatingInfoTooltip(text(shop, "Shop_Nm") + ": " + number(shop, "Star_Pnt_Avg") + " / 5 ("
                    + (int) number(shop, "Review_Cnt") + ")");
        }
    }

    public void onShareButtonClicked() {
        if (shop != null) {
            navigation.share(text(shop, "Shop_Nm") + "\n" + text(shop, "Addr"));
        }
    }

    public void onAddressCopyButtonClicked() {
        // Uses the address kept from the last load, so nothing is copied before a load or when
        // Addr was missing.
        if (basicInfo != null && !basicInfo.address.isEmpty()) {
            navigation.copy(basicInfo.address);
        }
    }

    public void onMapShowButtonClicked() {
        // Nothing opens before a load or when the location's own isValid check fails.
        if (basicInfo != null && basicInfo.location.isValid()) {
            navigation.openTakeoutMap(shopNo, basicInfo.location);
        }
    }

    public void onCouponDownloadClick() {
    }

    public void onDeliveryTimeQuestionClick() {
    }

    public void onImageClick() {
    }

    public void onScrolled(int y, int z) {
    }

    public void setRating(float rating) {
    }

    /**
     * Null before the first successful load; Ct_Cd is passed as the category, and every missing
     * key becomes "".
     */
    public ShopDetailInfo shopDetailInfo() {
        return shop == null ? null : new ShopDetailInfo(text(shop, "Shop_Nm"), text(shop, "Ct_Cd"), text(shop, "Addr"),
                text(shop, "Tel_No"), text(shop, "Dlvry_Tm"));
    }

    @Override
    public void destroy() {
        // clear, unlike dispose, leaves the container usable, so requests added after this still
        // run.
        disposables.clear();
    }

    /**
     * Every element becomes an ad badge built from Text and its three colour keys, each "" when
     * missing; a null array gives an empty list that can still be added to.
     */
    private static List<ShopListItem> badges(JsonArray list) {
        List<ShopListItem> badges = new ArrayList<>();
        if (list == null) {
            return badges;
        }
        for (JsonElement e : list) {
            JsonObject badge = e.getAsJsonObject();
            badges.add(new ShopAdBadgeItem(text(badge, "Text"), text(badge, "Text_Color"), text(badge, "Bg_Color"), text(badge, "Border_Color")));
        }
        return badges;
    }

    /**
     * A missing object, a missing key and JSON null all read as "", so callers test isEmpty rather
     * than null.
     */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Reads a double so that coordinates keep their full precision; a missing, null or non-numeric
     * value gives 0.0.
     */
    static double real(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0d;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0d;
        }
    }

    /**
     * Used for ratings, counts and prices; a missing, null or non-numeric value gives 0.
     */
    static float number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0f;
        try {
            return e.getAsFloat();
        } catch (NumberFormatException ex) {
            return 0f;
        }
    }
}
