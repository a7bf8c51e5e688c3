/*
 * Static builders that turn the shop-detail JSON answer into row lists for the menu, info and
 * review tabs. Every read goes through the object, array and text helpers, which return an empty
 * object, array or string for a missing, null or wrongly typed value, so an absent section gives
 * fewer rows instead of an exception. Each builder returns a new list on every call.
 */
package app.core.presentation.shop.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.info.model.BasicInfoItem;
import com.privalio.presentation.ui.shop.detail.contents.info.model.MapInfoItem;
import com.privalio.presentation.ui.shop.detail.contents.info.model.TitleInfoItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.price.FoodPrice;
import com.privalio.presentation.ui.shop.detail.contents.review.item.NoLatestReviewItem;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewHeaderItem;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewLoadMoreItem;
import com.privalio.presentation.ui.shop.detail.contents.review.model.Review;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.util.PriceUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the shop page's tabs, made from the page's shop/detail answer: the menu (shop_menu's
 * menu_ord groups and their dishes), the info (shop_info) and the reviews (shop_review).
 */
public final class ContentRows {

    /**
     * One Gson instance is reused to map every dish object to Menu2.
     */
    private static final Gson GSON = new Gson();

    private ContentRows() {
    }

    /** Each menu group, unfolded, followed by its dishes with their prices (the default price group's). */
    public static List<ListItem> menu(JsonObject answer) {
        List<ListItem> rows = new ArrayList<>();
        // A missing shop_menu or menu_ord gives no groups and an empty list.
        JsonObject ord = object(object(answer, "shop_menu"), "menu_ord");
        for (JsonElement g : array(ord, "normal")) {
            JsonObject group = g.getAsJsonObject();
            List<FoodItem> foods = new ArrayList<>();
            for (JsonElement f : array(group, "List_Shop_Food")) {
                JsonObject food = f.getAsJsonObject();
                // Each dish is read twice from the same JSON: whole into Menu2 by Gson, and its
                // price groups by prices.
                foods.add(new FoodItem(GSON.fromJson(food, Menu2.class), prices(food), false));
            }
            // The group row comes before its dishes and holds the same FoodItem objects that
            // follow it, so group A with 2 dishes and group B with 1 give 5 rows.
            rows.add(new FoodGroupItem(text(group, "Shop_Food_Grp_Nm"), text(group, "Remark"), foods, true));
            rows.addAll(foods);
        }
        return rows;
    }

    private static List<FoodPrice> prices(JsonObject food) {
        JsonArray groups = array(food, "List_Shop_Food_Price_Grp");
        if (groups.size() == 0) {
            return Collections.emptyList();
        }
        // The first price group is the fallback, and the first group with Def_Price_Yn Y replaces
        // it, so groups [N, Y, Y] choose the second.
        JsonObject chosen = groups.get(0).getAsJsonObject();
        for (JsonElement g : groups) {
            if ("Y".equals(text(g.getAsJsonObject(), "Def_Price_Yn"))) {
                chosen = g.getAsJsonObject();
                break;
            }
        }
        JsonArray lines = array(chosen, "List_Shop_Food_Price");
        List<FoodPrice> prices = new ArrayList<>();
        for (JsonElement p : lines) {
            JsonObject line = p.getAsJsonObject();
            // a dish of one price shows it without a size name
            prices.add(new FoodPrice(lines.size() > 1 ? text(line, "Food_Price_Nm") : "", text(line, "Food_Price"), ""));
        }
        return prices;
    }

    /** The shop's information: phone, address, hours, delivery area, minimum order, introduction and its place on the map. */
    public static List<RecyclerItem> info(Context context, JsonObject answer) {
        JsonObject shop = object(answer, "shop_info");
        List<RecyclerItem> rows = new ArrayList<>();
        rows.add(new TitleInfoItem(context.getString(R.string.shop_info_title), text(shop, "Shop_Nm")));
        // Vel_No is preferred; Tel_No is used only when Vel_No is empty or absent.
        add(rows, context.getString(R.string.shop_info_phone), text(shop, "Vel_No").isEmpty() ? text(shop, "Tel_No") : text(shop, "Vel_No"));
        add(rows, context.getString(R.string.shop_info_address), text(shop, "Addr"));
        add(rows, context.getString(R.string.shop_info_hours), text(shop, "Dlvry_Tm"));
        add(rows, context.getString(R.string.shop_info_area), text(shop, "Dlvry_Info"));
        String minimum = text(shop, "Min_Ord_Price");
        // The minimum price is parsed as a double and truncated toward zero before formatting, so
        // 12000.9 is formatted as 12000.
        add(rows, context.getString(R.string.shop_info_min_order), minimum.isEmpty() ? "" : PriceUtils.formatPrice((long) Double.parseDouble(minimum)));
        add(rows, context.getString(R.string.shop_info_intro), text(object(shop, "Shop_Prom"), "Shop_Prom_Cont"));
        // The map row is added only when both coordinates are present, each read as a double.
        if (shop.has("Loc_Pnt_Lat") && shop.has("Loc_Pnt_Lng")) {
            rows.add(new MapInfoItem(context.getString(R.string.shop_info_location), shop.get("Loc_Pnt_Lat").getAsDouble(), shop.get("Loc_Pnt_Lng").getAsDouble()));
        }
        return rows;
    }

    private static void add(List<RecyclerItem> rows, String title, String content) {
        // Content that is blank after trimming adds no row, so a shop with only an address gives
        // the title row plus one row.
        if (!content.trim().isEmpty()) {
            rows.add(new BasicInfoItem(title, "", content));
        }
    }

    /** The review tab: the sort header, then the reviews in the order given (none: the no-reviews row), then the past reviews row. */
    public static List<RecyclerItem> reviews(JsonObject answer, boolean orderByHelpful, boolean photosOnly) {
        JsonObject shopReview = object(answer, "shop_review");
        List<Review> reviews = new ArrayList<>();
        for (JsonElement e : array(shopReview, "review_list")) {
            Review review = review(e.getAsJsonObject());
            // With photosOnly, reviews without photos are dropped before sorting and before the
            // count fallback below.
            if (!photosOnly || !review.getPhotos().isEmpty()) {
                reviews.add(review);
            }
        }
        if (orderByHelpful) {
            // a stable sort: among equal counts the newest (the answer's order) stays first
            Collections.sort(reviews, (a, b) -> Integer.compare(b.getHelpfulCount(), a.getHelpfulCount()));
        }
        // The header uses review_info's Total_Cnt when it is present, so the total can exceed the
        // reviews listed; without it, the filtered count is used.
        int total = object(shopReview, "review_info").has("Total_Cnt") ? object(shopReview, "review_info").get("Total_Cnt").getAsInt() : reviews.size();
        List<RecyclerItem> rows = new ArrayList<>();
        rows.add(new ReviewHeaderItem(total, orderByHelpful, photosOnly, total > 0));
        // The no-reviews row appears whenever the filtered list is empty, with the total passed to
        // it, so photosOnly with no photo reviews can show it beside a non-zero total.
        if (reviews.isEmpty()) {
            rows.add(new NoLatestReviewItem(total));
        }
        rows.addAll(reviews);
        // The load-more row always ends the list, even when there are no reviews.
        rows.add(new ReviewLoadMoreItem());
        return rows;
    }

    private static Review review(JsonObject v) {
        // Missing fields become empty strings, and a missing star score or like count becomes 0.
        Review review = new Review(text(v, "Shop_Review_Seq"), text(v, "Reg_Id"), text(v, "Nick_Nm"),
                v.has("Star_Pnt") ? v.get("Star_Pnt").getAsFloat() : 0F, text(v, "Reg_Dt"), text(v, "Review_Cont"));
        review.setHelpful("Y".equals(text(v, "Like_Yn")), v.has("Like_Cnt") ? v.get("Like_Cnt").getAsInt() : 0);
        List<ReviewPhoto> photos = new ArrayList<>();
        for (JsonElement i : array(v, "Review_Img_List")) {
            JsonObject img = i.getAsJsonObject();
            // Each photo address joins host, path and file, in that order, after an https scheme;
            // missing parts become empty strings.
            photos.add(new ReviewPhoto("https://" + text(img, "Review_Img_Host") + text(img, "Review_Img_Path") + text(img, "Review_Img_File")));
        }
        review.setPhotos(photos);
        return review;
    }

    private static JsonObject object(JsonObject o, String key) {
        // A JSON null present under the key fails isJsonObject, so it too becomes an empty object.
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        // Numbers and booleans come back in their string form; arrays, objects and null become
        // empty strings.
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
