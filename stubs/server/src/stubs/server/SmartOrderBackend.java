/*
 * The table-order (smart order) endpoints of the back end's stand-in, on any host: a shop page with its
 * menus and the table's cart, one menu with its option groups, the shop's menu videos, and the cart (one shop at a time). Answers
 * are {"status": "SUCCESS" | code, "message": ..., "data": {...}}; data from stubs/server/data/smartorder.json,
 * the cart in memory until reload().
 */
package stubs.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class SmartOrderBackend {
    /** The one of the running server (tests reload it between cases). */
    public static SmartOrderBackend current;

    private final File file;
    private JsonObject db;
    private long cartShopNo;
    private String cartShopName = "";
    private JsonArray cartItems = new JsonArray();

    SmartOrderBackend(StubServer server, File file) throws IOException {
        this.file = file;
        reload();
        current = this;
        server.route("smartorder/shop", this::shop);
        server.route("smartorder/menu", this::menu);
        server.route("smartorder/cart/items", this::addToCart);
        server.route("smartorder/livephotos", this::livePhotos);
    }

    public synchronized void reload() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        cartShopNo = 0;
        cartShopName = "";
        cartItems = new JsonArray();
    }

    private static JsonObject answer(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** The shop of shopNo whose tables include shopKey, or null. */
    private JsonObject shopOf(StubServer.Request r) {
        for (JsonElement e : db.getAsJsonArray("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (String.valueOf(s.get("shopNo").getAsLong()).equals(r.param("shopNo"))) {
                for (JsonElement t : s.getAsJsonArray("tables")) {
                    if (t.getAsString().equals(r.param("shopKey"))) return s;
                }
            }
        }
        return null;
    }

    private synchronized Object shop(StubServer.Request r) {
        JsonObject s = shopOf(r);
        if (s == null) return answer("NOT_FOUND", "No such shop or table.", null);
        if ("OUT_OF_SERVICE".equals(s.get("operationState").getAsString()))
            return answer("OUT_OF_SERVICE", s.get("message").getAsString(), null);
        JsonObject data = s.deepCopy();
        data.remove("menuDetails");
        data.remove("tables");
        data.add("cart", cart());
        return answer("SUCCESS", "", data);
    }

    private synchronized Object menu(StubServer.Request r) {
        JsonObject s = shopOf(r);
        if (s == null) return answer("NOT_FOUND", "No such shop or table.", null);
        for (JsonElement e : s.getAsJsonArray("menuDetails")) {
            JsonObject m = e.getAsJsonObject();
            if (String.valueOf(m.get("menuId").getAsLong()).equals(r.param("menuId"))) return answer("SUCCESS", "", m.deepCopy());
        }
        return answer("NOT_FOUND", "No such menu.", null);
    }

    /** The shop's menu videos, in the shop's order. */
    private synchronized Object livePhotos(StubServer.Request r) {
        JsonObject s = shopOf(r);
        if (s == null) return answer("NOT_FOUND", "No such shop or table.", null);
        JsonObject data = new JsonObject();
        data.add("menus", s.has("livePhotos") ? s.getAsJsonArray("livePhotos").deepCopy() : new JsonArray());
        return answer("SUCCESS", "", data);
    }

    /** Puts a menu in the cart; a menu of another shop needs "reset": true, which empties the cart first. */
    private synchronized Object addToCart(StubServer.Request r) {
        JsonObject s = shopOf(r);
        if (s == null) return answer("NOT_FOUND", "No such shop or table.", null);
        long shopNo = s.get("shopNo").getAsLong();
        boolean reset = "true".equals(r.param("reset"));
        if (cartItems.size() > 0 && cartShopNo != shopNo && !reset)
            return answer("CART_RESET_NEEDED", "The cart holds another shop's menus.", null);
        if (reset || cartShopNo != shopNo) cartItems = new JsonArray();
        cartShopNo = shopNo;
        cartShopName = s.get("name").getAsString();
        JsonObject item = JsonParser.parseString(r.body).getAsJsonObject();
        item.remove("reset");
        cartItems.add(item);
        return answer("SUCCESS", "", cart());
    }

    private JsonObject cart() {
        JsonObject c = new JsonObject();
        int count = 0;
        long amount = 0;
        for (JsonElement e : cartItems) {
            JsonObject i = e.getAsJsonObject();
            count += i.get("quantity").getAsInt();
            amount += i.get("quantity").getAsInt() * i.get("unitPrice").getAsLong();
        }
        c.addProperty("shopNo", cartShopNo);
        c.addProperty("shopName", cartShopName);
        c.addProperty("count", count);
        c.addProperty("amount", amount);
        c.add("items", cartItems.deepCopy());
        return c;
    }
}
