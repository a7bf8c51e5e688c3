/*
 * Stores cart rows in one SQLite table, serialising each row's option choices and images as Gson
 * JSON text and turning them back into CartItem objects on read. Callers address rows by shop plus
 * position. idAt turns that position into a row id by ordering the shop's rows by the
 * autoincrement id, the same order getCartItems uses, so positions shift when an earlier row is
 * deleted. Adding a menu merges with an existing row only when the options JSON text matches
 * exactly. The selected flag decides what countByShop, countCart and getOrderJson see, while
 * getItemCount and getCartItems see every row.
 */
package com.privalio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.api.model.menu.detail.item.MenuOption;
import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.model.cart.CartItem;
import com.privalio.model.cart.CartOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The classic cart on this device: the menus put in it per shop (the shop id as a string), in the
 * order they were added; a "position" is an index into {@link #getCartItems(String)} of that shop.
 * The same menu with the same choices added again raises its count. Only ticked items are ordered
 * and counted for the order ({@link #countByShop}, {@link #countCart}, {@link #getOrderJson}).
 */
public class CartDatabase extends SQLiteOpenHelper {

    private static final String NAME = "cart.db";
    private static final int VERSION = 1;
    private static final String TABLE = "cart_item";
    /**
     * Gson needs these tokens to keep the element types of the lists when writing and reading the
     * JSON columns.
     */
    private static final Type OPTIONS = new TypeToken<List<CartOption>>() { }.getType();
    private static final Type IMAGES = new TypeToken<List<MenuImage>>() { }.getType();

    private final Gson gson = new Gson();

    public CartDatabase(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so ordering by id is ordering by insertion; selected
        // starts at 1, so new rows are ticked.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, shop_id TEXT NOT NULL, "
                + "menu_id INTEGER NOT NULL, name TEXT, count INTEGER NOT NULL, selected INTEGER NOT NULL DEFAULT 1, "
                + "options TEXT, images TEXT, adult_only INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Puts a menu in the cart: the choices of each option group (selectedOptions, by the index of
     * options) become the item's options.
     */
    public void insertCartItem(String shopId, int menuId, String name, int quantity, List<MenuOption> options,
                               List<? extends List<?>> selectedOptions, List<MenuImage> images, boolean adultOnly) {
        List<CartOption> cartOptions = new ArrayList<>();
        // Each index i is one option group, and a null selection list adds no options.
        for (int i = 0; selectedOptions != null && i < selectedOptions.size(); i++) {
            List<MenuOption2> chosen = chosen(options, i, selectedOptions.get(i));
            // Groups with nothing chosen leave no CartOption, so they also play no part in the
            // merge match.
            if (chosen == null || chosen.isEmpty()) {
                continue;
            }
            String[] names = new String[chosen.size()];
            // names and prices are parallel arrays: prices[j] is the parsed price of names[j].
            int[] prices = new int[chosen.size()];
            for (int j = 0; j < chosen.size(); j++) {
                names[j] = chosen.get(j).getName();
                prices[j] = parsePrice(chosen.get(j).getPrice());
            }
            // A group index beyond the options list gets an empty title rather than failing.
            String title = options != null && i < options.size() ? options.get(i).getName() : "";
            cartOptions.add(new CartOption(title == null ? "" : title, names, prices));
        }
        String optionsJson = gson.toJson(cartOptions, OPTIONS);
        SQLiteDatabase db = getWritableDatabase();
        // The merge matches the options JSON text exactly. Adding menu 7 with the same choices
        // twice leaves one row whose count is the two quantities summed, but the same choices
        // listed in another order make a second row.
        try (Cursor c = db.query(TABLE, new String[]{"id", "count"}, "shop_id = ? AND menu_id = ? AND options = ?",
                new String[]{shopId, String.valueOf(menuId), optionsJson}, null, null, null)) {
            if (c.moveToFirst()) {
                ContentValues values = new ContentValues();
                // Only the count changes on a merge; the stored name, images and adult flag stay
                // those of the first add.
                values.put("count", c.getInt(1) + quantity);
                db.update(TABLE, values, "id = ?", new String[]{String.valueOf(c.getLong(0))});
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("shop_id", shopId);
        values.put("menu_id", menuId);
        values.put("name", name);
        values.put("count", quantity);
        values.put("selected", 1);
        values.put("options", optionsJson);
        // Null images are stored as an empty JSON list.
        values.put("images", gson.toJson(images == null ? Collections.<MenuImage>emptyList() : images, IMAGES));
        values.put("adult_only", adultOnly ? 1 : 0);
        db.insert(TABLE, null, values);
    }

    /** The shop's items in the order they were added (null or empty shop: every item). */
    public List<CartItem> getCartItems(String shopId) {
        List<CartItem> items = new ArrayList<>();
        boolean all = shopId == null || shopId.isEmpty();
        // Rows are ordered by id, that is, insertion order, which is what positions index into.
        try (Cursor c = getReadableDatabase().query(TABLE, null, all ? null : "shop_id = ?",
                all ? null : new String[]{shopId}, null, null, "id")) {
            while (c.moveToNext()) {
                // JSON that parses to null becomes an empty list below, so CartItem always
                // receives lists.
                List<CartOption> options = gson.fromJson(c.getString(c.getColumnIndexOrThrow("options")), OPTIONS);
                List<MenuImage> images = gson.fromJson(c.getString(c.getColumnIndexOrThrow("images")), IMAGES);
                items.add(new CartItem(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("shop_id")),
                        c.getInt(c.getColumnIndexOrThrow("menu_id")), c.getString(c.getColumnIndexOrThrow("name")),
                        c.getInt(c.getColumnIndexOrThrow("count")), c.getInt(c.getColumnIndexOrThrow("selected")) == 1,
                        options == null ? new ArrayList<>() : options, images == null ? new ArrayList<>() : images,
                        c.getInt(c.getColumnIndexOrThrow("adult_only")) == 1));
            }
        }
        return items;
    }

    /** How many items (rows) the shop has in the cart; null or empty: all shops. */
    public int getItemCount(String shopId) {
        boolean all = shopId == null || shopId.isEmpty();
        // Counts rows whether ticked or not, so a row with count 3 counts once.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, all ? null : "shop_id = ?",
                all ? null : new String[]{shopId});
    }

    /** How many of the shop's items are ticked for the order. */
    public int countByShop(String shopId) {
        // Unlike getItemCount, a null shop id does not mean every shop here: it matches only rows
        // whose shop id is empty.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "shop_id = ? AND selected = 1",
                new String[]{shopId == null ? "" : shopId});
    }

    /** How many menus (counts added up) are ticked for the order; an empty shop id: all shops. */
    public int countCart(String shopId) {
        boolean all = shopId == null || shopId.isEmpty();
        // SQLite's TOTAL returns a floating value, and 0.0 when no rows match, hence getDouble;
        // for example, ticked rows with counts 2 and 3 give 5.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT TOTAL(count) FROM " + TABLE + " WHERE selected = 1"
                + (all ? "" : " AND shop_id = ?"), all ? null : new String[]{shopId})) {
            return c.moveToFirst() ? (int) c.getDouble(0) : 0;
        }
    }

    public boolean isEmpty() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) == 0;
    }

    /** Ticks or unticks the item at the position; false when there is no such item. */
    public boolean updateItem(String shopId, int position, boolean selected) {
        // The position is resolved against all of the shop's rows in id order, ticked or not.
        long id = idAt(shopId, position);
        if (id < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("selected", selected ? 1 : 0);
        return getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    /** Sets how many of the item at the position are ordered; below 1 is not stored. */
    public boolean updateQuantity(String shopId, int position, int count) {
        long id = idAt(shopId, position);
        // A count below 1 leaves the row as it was and answers false.
        if (id < 0 || count < 1) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("count", count);
        return getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    /** Takes the item at the position out of the cart; false when there is no such item. */
    public boolean deleteItem(String shopId, int position) {
        long id = idAt(shopId, position);
        // This short-circuits, so a missing position deletes nothing and answers false; after a
        // delete, the shop's later positions shift down by one.
        return id >= 0 && getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    /**
     * The order of the shop's ticked items: the shop, the cart session and service channel, each
     * item with its count, unit price and choices, and the total.
     */
    public JSONObject getOrderJson(String shopId, String cartSession, String serviceChannel) {
        JSONObject order = new JSONObject();
        try {
            order.put("shop_no", shopId);
            order.put("cart_session", cartSession == null ? "" : cartSession);
            order.put("service_channel", serviceChannel);
            JSONArray items = new JSONArray();
            int total = 0;
            // Reads through getCartItems, so a null or empty shop id takes the ticked items of
            // every shop.
            for (CartItem item : getCartItems(shopId)) {
                if (!item.isSelected()) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("menu_no", item.getMenuId());
                row.put("name", item.getName());
                row.put("count", item.getCount());
                // This is CartItem's unit price; the line's share of the total is that price times
                // count.
                row.put("price", item.getUnitPrice());
                JSONArray options = new JSONArray();
                for (CartOption option : item.getOptions()) {
                    JSONObject o = new JSONObject();
                    o.put("title", option.getTitle());
                    o.put("names", new JSONArray(java.util.Arrays.asList(option.getNames())));
                    JSONArray prices = new JSONArray();
                    for (int price : option.getPrices()) {
                        prices.put(price);
                    }
                    o.put("prices", prices);
                    options.put(o);
                }
                row.put("options", options);
                items.put(row);
                // Sums unit price times count over ticked items; for example, 8000 × 2 plus 5000 ×
                // 1 gives 21000.
                total += item.getUnitPrice() * item.getCount();
            }
            order.put("items", items);
            order.put("total_price", total);
        } catch (JSONException e) {
            // JSON errors become unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
        return order;
    }

    /** Drops the items taken out of the cart (unticked ones). */
    public void deleteUnticked() {
        // Removes every shop's unticked rows at once.
        getWritableDatabase().delete(TABLE, "selected = 0", null);
    }

    /** Empties the cart. */
    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Lets go of the open database; the next call opens it again. */
    public void release() {
        close();
    }

    private long idAt(String shopId, int position) {
        // A negative position answers -1 before any query, the same as a position past the end.
        if (position < 0) {
            return -1;
        }
        // The limit "position,1" means skip position rows and take one, so position 0 is the
        // shop's first-added row and position 2 its third.
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"id"}, "shop_id = ?", new String[]{shopId},
                null, null, "id", position + ",1")) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    private static int parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        // Keeps only digits and minus signs, so "+1,500" becomes "1500" and gives 1500; text like
        // "1-5", or a value too large for an int, fails parsing and gives 0.
        String digits = price.replaceAll("[^0-9-]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The choices of group [group]: given as choices, or as indices into the group's choices (the menu screen's). */
    private static List<MenuOption2> chosen(List<MenuOption> options, int group, List<?> selection) {
        if (selection == null) {
            return null;
        }
        List<MenuOption2> chosen = new ArrayList<>();
        for (Object item : selection) {
            // Elements of any other type are skipped without error.
            if (item instanceof MenuOption2) {
                chosen.add((MenuOption2) item);
            } else if (item instanceof Integer && options != null && group < options.size()) {
                // An index must lie within the group's choices; Integer entries are ignored when
                // options is null or the group lies past its end.
                chosen.add(options.get(group).getOptions().get((Integer) item));
            }
        }
        return chosen;
    }
}
