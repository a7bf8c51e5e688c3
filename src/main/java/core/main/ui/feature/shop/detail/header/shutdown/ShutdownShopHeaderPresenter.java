/*
 * loadHeader posts shop/info, and showHeader then fills the view on the main scheduler. It also
 * remembers the category and the favourite state, which the two click handlers read later. Missing
 * or null JSON fields go through text and number, which turn them into empty text or zero. destroy
 * drops any request still running.
 */
package core.main.ui.feature.shop.detail.header.shutdown;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The header of a shop that no longer takes orders (Live_Yn_Shop "N"): its name, rating and recent
 * review counts, the reason it stopped (Stop_Rsn, hidden when none) and its service badges. A
 * closed shop cannot be added to the favourites: the button shows only for a member who has it
 * already, and a tap removes it (the button then stays off). "Other shops" opens the shop list
 * of the shop's category. A failed load leaves the header masked.
 */
public class ShutdownShopHeaderPresenter {

    /**
     * Base deep link; onOtherShopClick appends the category to it as a query parameter.
     */
    static final String OTHER_SHOPS_LINK = "privalio://./shopList";

    private final ShutdownShopHeaderView view;
    private final ShutdownShopHeaderApi api;
    private final Scheduler mainScheduler;
    private final String shopNo;
    private final String memberNo;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String category = "";
    /**
     * Package-visible; showHeader sets it and a successful removal clears it, and onFavoriteClick
     * checks it first.
     */
    boolean favorite;

    public ShutdownShopHeaderPresenter(ShutdownShopHeaderView view, ShutdownShopHeaderApi api, Scheduler mainScheduler,
                                       String shopNo, String memberNo) {
        this.view = view;
        this.api = api;
        this.mainScheduler = mainScheduler;
        this.shopNo = shopNo;
        // A null member number becomes empty, so the isEmpty check in showHeader works and
        // requests never send null.
        this.memberNo = memberNo == null ? "" : memberNo;
    }

    public void loadHeader() {
        // The result is observed on mainScheduler because showHeader touches the view; the
        // subscription is added to disposables so destroy can cancel it.
        disposables.add(api.getShopInfo(shopNo, memberNo)
                .observeOn(mainScheduler)
                .subscribe(this::showHeader, e -> { }));
    }

    void showHeader(JsonObject info) {
        // An answer carrying Err_Cd counts as a failure: no field is set and the mask stays.
        if (info.has("Err_Cd")) {
            return;
        }
        view.setShopName(text(info, "Shop_Nm"));
        category = text(info, "Ct_Cd");
        // A missing or null Star_Pnt_Avg counts as 0. For example, 4.5 shows the rating, while 0
        // hides it.
        float rating = info.has("Star_Pnt_Avg") && !info.get("Star_Pnt_Avg").isJsonNull() ? info.get("Star_Pnt_Avg").getAsFloat() : 0f;
        if (rating > 0f) {
            view.setReviewRating(rating);
        } else {
            view.hideReviewRating();
        }
        view.setReviewCounts(number(info, "Review_Cnt"), number(info, "Review_Cnt_Ceo"));
        String reason = text(info, "Stop_Rsn");
        if (reason.isEmpty()) {
            view.hideShopStateReason();
        } else {
            view.showShopStateReason(reason);
        }
        // Needs both a member number and Favorite_Yn "Y"; "Y" with an empty member number still
        // hides the button.
        favorite = !memberNo.isEmpty() && "Y".equals(text(info, "Favorite_Yn"));
        if (favorite) {
            view.showFavoriteButton();
            view.setFavoriteSelected();
        } else {
            view.hideFavoriteButton();
        }
        // getAsJsonArray gives null for a missing key, which badges() turns into an empty list and
        // so a cleared row.
        List<ShopListItem> badges = badges(info.getAsJsonArray("Svc_Shop_Ad_List"));
        if (badges.isEmpty()) {
            view.clearShopServiceBadges();
        } else {
            view.setShopServiceBadges(badges);
        }
        // Unmasking comes last, so the header is revealed only after every field is set.
        view.fadeOutMaskingView();
    }

    /** Removes the favourite (the only change a closed shop allows); a failure keeps it selected. */
    public void onFavoriteClick() {
        // Nothing to remove when no favourite is known, which also covers taps before any load has
        // succeeded.
        if (!favorite) {
            return;
        }
        disposables.add(api.removeFavorite("log_bookmark_", shopNo, memberNo, "M")
                .observeOn(mainScheduler)
                .subscribe(answer -> {
                    // Only a reply without Err_Cd counts as removed; after that, favorite is false
                    // and later taps do nothing.
                    if (!answer.has("Err_Cd")) {
                        favorite = false;
                        view.setFavoriteDisabled();
                    }
                }, e -> { }));
    }

    public void onOtherShopClick() {
        Uri.Builder link = Uri.parse(OTHER_SHOPS_LINK).buildUpon();
        // An empty category (no successful load yet, or no Ct_Cd) opens the list without
        // shopList_category.
        if (!category.isEmpty()) {
            link.appendQueryParameter("shopList_category", category);
        }
        view.loadImage(link.build());
    }

    public void destroy() {
        // clear rather than dispose: it disposes pending calls but leaves the container usable for
        // later subscriptions.
        disposables.clear();
    }

    private static List<ShopListItem> badges(JsonArray list) {
        List<ShopListItem> badges = new ArrayList<>();
        if (list == null) {
            return badges;
        }
        for (JsonElement e : list) {
            // Each element must be a JSON object; every entry becomes an ad badge with its text
            // and three colours, and a missing field gives "".
            JsonObject badge = e.getAsJsonObject();
            badges.add(new ShopAdBadgeItem(text(badge, "Text"), text(badge, "Text_Color"), text(badge, "Bg_Color"), text(badge, "Border_Color")));
        }
        return badges;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Both {"Shop_Nm": null} and an absent Shop_Nm give "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing or null count gives 0, so setReviewCounts always receives two numbers.
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
