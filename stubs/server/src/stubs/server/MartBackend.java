/*
 * The mart endpoints of the back end's stand-in (host mart.orderapp.example): the member's reviews page by page, a
 * product's reviews, an order's products to review, posting a review (kept with the member's and the product's), and
 * a review of the member to modify and its change, reporting a review (the reasons; a report is kept), and the
 * return-and-exchange info of the member's latest order of a shop with its requests (kept); a product's detail, its
 * option groups and its review summary, and the cart (an item with its options put in, checked against the rules).
 * Answers are {"status": "SUCCESS" | code, "message": ..., "result": {...}}; data from stubs/server/data/mart.json,
 * kept in memory until reload().
 */
package stubs.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MartBackend {
    static final String HOST = "mart.orderapp.example/";
    /** The one of the running server (tests reload it between cases). */
    public static MartBackend current;

    private final File file;
    private JsonObject db;

    MartBackend(StubServer server, File file) throws IOException {
        this.file = file;
        reload();
        current = this;
        server.route(HOST + "v1/reviews/my", this::myReviews);
        server.route(HOST + "v1/reviews/write-targets", this::writeTargets);
        server.route(HOST + "v1/reviews", this::reviews);
        server.route(HOST + "v1/reviews/modify", this::modify);
        server.route(HOST + "v1/reviews/detail", this::reviewDetail);
        server.route(HOST + "v1/reviews/delete", this::delete);
        server.route(HOST + "v1/shops/operation", r -> shopPart(r, "operation"));
        server.route(HOST + "v1/exhibitions", r -> shopPart(r, "exhibitions"));
        server.route(HOST + "v1/shops/operation-notice", r -> shopPart(r, "notice"));
        server.route(HOST + "v1/reviews/report-reasons", r -> answer("SUCCESS", "", reasons()));
        server.route(HOST + "v1/reviews/report", this::report);
        server.route(HOST + "v1/return-exchange", this::returnInfo);
        server.route(HOST + "v1/return-exchange/requests", this::returnRequest);
        server.route(HOST + "v1/products/detail", this::product);
        server.route(HOST + "v1/products/options", this::options);
        server.route(HOST + "v1/reviews/summary", this::reviewSummary);
        server.route(HOST + "v1/cart/items", this::cartItems);
        server.route(HOST + "v1/cart", this::cartPage);
        server.route(HOST + "v1/search/products", this::searchProducts);
        for (java.util.Map.Entry<String, JsonElement> p : db.getAsJsonObject("products").entrySet()) {
            server.route(HOST + "cart/" + p.getValue().getAsJsonObject().get("shopNo").getAsString(), this::cartWebPage);
        }
    }

    public synchronized void reload() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Empties the member's reviews (for the "no reviews yet" case). */
    public synchronized void clearReviews() {
        db.add("reviews", new JsonArray());
    }

    private static JsonObject answer(String status, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static int num(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A Spring-style page (content, number, size, totalElements, totalPages, first, last) of the list. */
    private static JsonObject page(JsonArray all, StubServer.Request r) {
        int size = Math.max(1, num(r.param("size"), 20));
        int number = Math.max(0, num(r.param("page"), 0));
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(all.size(), (number + 1) * size); i++) content.add(all.get(i).deepCopy());
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("number", number);
        p.addProperty("size", size);
        p.addProperty("totalElements", all.size());
        int pages = (all.size() + size - 1) / size;
        p.addProperty("totalPages", pages);
        p.addProperty("first", number == 0);
        p.addProperty("last", number >= pages - 1);
        return p;
    }

    private static StubServer.Reply badRequest(String message) {
        return new StubServer.Reply(400, "application/json; charset=utf-8",
                answer("BAD_REQUEST", message, null).toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject order(String orderId) {
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderId").getAsString().equals(orderId) && o.get("memberId").getAsString().equals(db.get("member").getAsString())) return o;
        }
        return null;
    }

    private boolean reviewed(long orderId, long productId) {
        for (JsonElement e : db.getAsJsonArray("reviews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("orderId") && v.get("orderId").getAsLong() == orderId && v.getAsJsonObject("product").get("productId").getAsLong() == productId) return true;
        }
        return false;
    }

    /** The products of the member's order (or the one named) to review, each with whether it has its review. */
    private synchronized Object writeTargets(StubServer.Request r) {
        JsonObject o = order(r.param("orderId"));
        if (o == null) return badRequest("No such order.");
        JsonObject result = db.getAsJsonObject("writeTexts").deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!r.param("productId").isEmpty() && !p.get("id").getAsString().equals(r.param("productId"))) continue;
            p.addProperty("hasReview", reviewed(o.get("orderId").getAsLong(), p.get("id").getAsLong()));
            products.add(p);
        }
        result.add("products", products);
        return answer("SUCCESS", "", result);
    }

    /** GET: a product's reviews (photoOnly=true: those with photos), newest first, page by page. POST: a review. */
    private synchronized Object reviews(StubServer.Request r) {
        if ("POST".equals(r.method)) return write(r);
        JsonArray found = new JsonArray();
        JsonArray reviews = db.getAsJsonArray("reviews");
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject v = reviews.get(i).getAsJsonObject();
            boolean photos = v.has("imageUrls") && v.getAsJsonArray("imageUrls").size() > 0;
            if (v.getAsJsonObject("product").get("productId").getAsString().equals(r.param("productId"))
                    && (!"true".equals(r.param("photoOnly")) || photos)) found.add(v);
        }
        return answer("SUCCESS", "", page(found, r));
    }

    /** A review of a product of the member's order: 1..5 stars, at most 1000 characters, one per ordered product. */
    private Object write(StubServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject o = order(body.get("orderId").getAsString());
        if (o == null) return badRequest("No such order.");
        JsonObject product = null;
        for (JsonElement e : o.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsLong() == body.get("productId").getAsLong()) product = e.getAsJsonObject();
        if (product == null) return badRequest("This product is not in the order.");
        int rating = body.get("rating").getAsInt();
        if (rating < 1 || rating > 5) return answer("INVALID_RATING", "Please give the product 1 to 5 stars.", null);
        String content = body.has("content") ? body.get("content").getAsString() : "";
        if (content.length() > 1000) return answer("TOO_LONG", "Reviews can be up to 1,000 characters.", null);
        if (reviewed(o.get("orderId").getAsLong(), product.get("id").getAsLong())) return answer("ALREADY_WRITTEN", "You have already reviewed this product.", null);
        JsonArray reviews = db.getAsJsonArray("reviews");
        long id = 9001;
        for (JsonElement e : reviews) id = Math.max(id, e.getAsJsonObject().get("reviewId").getAsLong() + 1);
        JsonObject v = new JsonObject();
        v.addProperty("reviewId", id);
        v.addProperty("memberId", db.get("member").getAsString());
        v.addProperty("orderId", o.get("orderId").getAsLong());
        JsonObject p = new JsonObject();
        p.addProperty("productId", product.get("id").getAsLong());
        p.addProperty("name", product.get("name").getAsString());
        p.addProperty("imageUrl", product.get("imageUrl").getAsString());
        p.addProperty("isRestrict", false);
        v.add("product", p);
        v.addProperty("rating", (float) rating);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        v.addProperty("createdDate", today);
        v.addProperty("displayCreatedDate", today.replace('-', '.'));
        v.addProperty("content", content);
        v.addProperty("likeCount", 0);
        v.addProperty("modifiable", true);
        v.addProperty("deletable", true);
        v.add("imageUrls", body.has("imageUrls") ? body.getAsJsonArray("imageUrls") : new JsonArray());
        reviews.add(v);
        JsonObject result = new JsonObject();
        result.addProperty("reviewId", id);
        return answer("SUCCESS", "", result);
    }

    /** The shop's state (operation) or its operation notice (notice; a shop without one: no result). */
    private synchronized Object shopPart(StubServer.Request r, String part) {
        JsonObject shops = db.getAsJsonObject("shops");
        if (shops == null || !shops.has(r.param("shopNo"))) return answer("OUT_OF_SERVICE_AREA", "No mart delivers here yet.", null);
        JsonObject shop = shops.getAsJsonObject(r.param("shopNo"));
        return answer("SUCCESS", "", shop.has(part) ? shop.get(part).deepCopy() : null);
    }

    /** Deletes a review of the member that may be deleted. */
    private synchronized Object delete(StubServer.Request r) {
        JsonObject v = myReview(JsonParser.parseString(r.body).getAsJsonObject().get("reviewId").getAsString());
        if (v == null) return answer("NOT_FOUND", "No such review of yours.", null);
        if (!v.get("deletable").getAsBoolean()) return answer("NOT_DELETABLE", "This review can no longer be deleted.", null);
        db.getAsJsonArray("reviews").remove(v);
        return answer("SUCCESS", "", new JsonPrimitive("Your review was deleted."));
    }

    /** One review of any member as the review detail screen shows it: its writer, what was bought, whether it is the member's. */
    private synchronized Object reviewDetail(StubServer.Request r) {
        for (JsonElement e : db.getAsJsonArray("reviews")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("reviewId").getAsString().equals(r.param("reviewId"))) continue;
            JsonObject review = v.deepCopy();
            String memberId = v.get("memberId").getAsString();
            JsonObject members = db.getAsJsonObject("members");
            if (members != null && members.has(memberId)) review.add("member", members.get(memberId).deepCopy());
            review.addProperty("isReviewer", memberId.equals(db.get("member").getAsString()));
            review.addProperty("liked", false);
            if (!review.has("targetItem")) {
                JsonObject item = new JsonObject();
                item.addProperty("displayItems", v.getAsJsonObject("product").get("name").getAsString());
                review.add("targetItem", item);
            }
            JsonObject result = new JsonObject();
            result.add("review", review);
            return answer("SUCCESS", "", result);
        }
        return answer("NOT_FOUND", "No such review.", null);
    }

    private JsonObject myReview(String reviewId) {
        for (JsonElement e : db.getAsJsonArray("reviews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("reviewId").getAsString().equals(reviewId) && v.get("memberId").getAsString().equals(db.get("member").getAsString())) return v;
        }
        return null;
    }

    /** GET: the member's review as the modify screen loads it. POST: its change (stars, text, photos kept and new). */
    private synchronized Object modify(StubServer.Request r) {
        if ("POST".equals(r.method)) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject v = myReview(body.get("reviewId").getAsString());
            if (v == null) return answer("NOT_FOUND", "No such review of yours.", null);
            if (!v.get("modifiable").getAsBoolean()) return answer("NOT_MODIFIABLE", "This review can no longer be changed.", null);
            int rating = body.get("rating").getAsInt();
            if (rating < 1 || rating > 5) return answer("INVALID_RATING", "Please give the product 1 to 5 stars.", null);
            String content = body.get("content").getAsString();
            if (content.length() > 1000) return answer("TOO_LONG", "Reviews can be up to 1,000 characters.", null);
            JsonArray old = v.has("imageUrls") ? v.getAsJsonArray("imageUrls") : new JsonArray();
            JsonArray images = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("keptImageIds")) {
                int index = (int) (id.getAsLong() % 100) - 1; // ids are reviewId * 100 + position (1..)
                if (index >= 0 && index < old.size()) images.add(old.get(index));
            }
            for (JsonElement url : body.getAsJsonArray("newImageUrls")) images.add(url);
            v.addProperty("rating", (float) rating);
            v.addProperty("content", content);
            v.addProperty("isDisplayPurchaseCount", body.get("displayPurchaseCount").getAsBoolean());
            v.add("imageUrls", images);
            JsonObject result = new JsonObject();
            result.addProperty("reviewId", v.get("reviewId").getAsLong());
            return answer("SUCCESS", "", result);
        }
        JsonObject v = myReview(r.param("reviewId"));
        if (v == null) return answer("NOT_FOUND", "No such review of yours.", null);
        JsonObject result = new JsonObject();
        long id = v.get("reviewId").getAsLong();
        result.addProperty("reviewId", id);
        result.addProperty("productId", v.getAsJsonObject("product").get("productId").getAsLong());
        result.addProperty("productName", v.getAsJsonObject("product").get("name").getAsString());
        if (v.has("targetItem")) result.addProperty("optionText", v.getAsJsonObject("targetItem").get("displayItems").getAsString());
        result.addProperty("title", "Edit your review");
        result.addProperty("rating", (int) v.get("rating").getAsFloat());
        result.addProperty("content", v.get("content").getAsString());
        result.addProperty("displayPurchaseCount", v.has("isDisplayPurchaseCount") && v.get("isDisplayPurchaseCount").getAsBoolean());
        result.addProperty("displayCreatedDate", v.get("displayCreatedDate").getAsString());
        JsonArray images = new JsonArray();
        JsonArray urls = v.has("imageUrls") ? v.getAsJsonArray("imageUrls") : new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", id * 100 + i + 1);
            image.addProperty("url", urls.get(i).getAsString());
            images.add(image);
        }
        result.add("images", images);
        return answer("SUCCESS", "", result);
    }

    private JsonObject reasons() {
        JsonObject result = new JsonObject();
        result.add("report", db.getAsJsonObject("reportReasons").deepCopy());
        return result;
    }

    /** A report of another member's review: at least one reason; reasons that need it need the detail text. */
    private synchronized Object report(StubServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject review = null;
        for (JsonElement e : db.getAsJsonArray("reviews"))
            if (e.getAsJsonObject().get("reviewId").getAsString().equals(body.get("reviewId").getAsString())) review = e.getAsJsonObject();
        if (review == null) return answer("NOT_FOUND", "No such review.", null);
        if (review.get("memberId").getAsString().equals(db.get("member").getAsString()))
            return answer("OWN_REVIEW", "You cannot report your own review.", null);
        JsonArray reasons = body.getAsJsonArray("reasons");
        if (reasons.size() == 0) return answer("NO_REASON", "Please choose a reason.", null);
        for (JsonElement chosen : reasons)
            for (JsonElement offered : db.getAsJsonObject("reportReasons").getAsJsonArray("items"))
                if (offered.getAsJsonObject().get("code").getAsString().equals(chosen.getAsJsonObject().get("code").getAsString())
                        && offered.getAsJsonObject().get("writeable").getAsBoolean() && body.get("content").getAsString().isEmpty())
                    return answer("DETAIL_REQUIRED", "Please tell us more about the reason.", null);
        if (!db.has("reports")) db.add("reports", new JsonArray());
        db.getAsJsonArray("reports").add(body);
        JsonObject result = new JsonObject();
        result.addProperty("message", "Thank you. We will look at this review.");
        return answer("SUCCESS", "", result);
    }

    /** The member's latest order of the shop with what can be done with it; a shop the data does not know is out of area. */
    private synchronized Object returnInfo(StubServer.Request r) {
        JsonObject shops = db.getAsJsonObject("returnExchange");
        if (!shops.has(r.param("shopNo"))) return answer("OUT_OF_SERVICE_AREA", "This address is outside the mart's service area.", null);
        return answer("SUCCESS", "", shops.get(r.param("shopNo")).deepCopy());
    }

    /** A return or exchange request of an order's option, one unit or more. */
    private synchronized Object returnRequest(StubServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        if (body.getAsJsonArray("items").size() == 0) return answer("NO_ITEM", "Please choose what to return or exchange.", null);
        if (!db.has("returnRequests")) db.add("returnRequests", new JsonArray());
        db.getAsJsonArray("returnRequests").add(body);
        return answer("SUCCESS", "", null);
    }

    /** The signed-in member's reviews, newest first. */
    private synchronized Object myReviews(StubServer.Request r) {
        String me = db.get("member").getAsString();
        JsonArray mine = new JsonArray();
        JsonArray reviews = db.getAsJsonArray("reviews");
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject v = reviews.get(i).getAsJsonObject();
            if (me.equals(v.get("memberId").getAsString())) mine.add(v);
        }
        return answer("SUCCESS", "", page(mine, r));
    }

    private JsonObject productOf(String id) {
        JsonObject all = db.getAsJsonObject("products");
        return all != null && all.has(id) ? all.getAsJsonObject(id) : null;
    }

    /** A product's detail (without its option groups). */
    private synchronized Object product(StubServer.Request r) {
        JsonObject p = productOf(r.param("productId"));
        if (p == null) return answer("NOT_FOUND", "This product is not sold here.", null);
        JsonObject detail = p.deepCopy();
        detail.remove("optionGroups");
        return answer("SUCCESS", "", detail);
    }

    /** A page of the shop's products whose name has the keyword (any case; a blank keyword finds none), without their option groups; a shop the data does not know is out of the service area. */
    private synchronized Object searchProducts(StubServer.Request r) {
        if (!r.param("shopNo").isEmpty() && !db.getAsJsonObject("shops").has(r.param("shopNo")))
            return answer("OUT_OF_SERVICE_AREA", "No mart shop serves this address.", null);
        String keyword = r.param("keyword").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : db.getAsJsonObject("products").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (keyword.isEmpty() || !p.get("name").getAsString().toLowerCase().contains(keyword)
                    || !r.param("shopNo").isEmpty() && !r.param("shopNo").equals(p.get("shopNo").getAsString())) continue;
            JsonObject row = p.deepCopy();
            row.remove("optionGroups");
            found.add(row);
        }
        return answer("SUCCESS", "", page(found, r));
    }

    /** A product's option groups (required or not, how many may be chosen, each option's price and stock). */
    private synchronized Object options(StubServer.Request r) {
        JsonObject p = productOf(r.param("productId"));
        if (p == null) return answer("NOT_FOUND", "This product is not sold here.", null);
        JsonObject result = new JsonObject();
        result.addProperty("productId", p.get("id").getAsLong());
        result.add("optionGroups", p.getAsJsonArray("optionGroups").deepCopy());
        return answer("SUCCESS", "", result);
    }

    /**
     * Count, average and star counts of a product's reviews, with its photos and latest reviews (sort=FIELD: those of
     * the highest FIELD, a number, first; ties newest first).
     */
    private synchronized Object reviewSummary(StubServer.Request r) {
        int count = 0, photoCount = 0;
        int[] stars = new int[6];
        double sum = 0;
        JsonArray photos = new JsonArray(), latest = new JsonArray();
        java.util.List<JsonObject> reviews = new java.util.ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("reviews")) reviews.add(0, e.getAsJsonObject());
        String sort = r.param("sort");
        if (!sort.isEmpty()) reviews.sort(java.util.Comparator.comparingDouble(v -> v.has(sort) ? -v.get(sort).getAsDouble() : 0));
        for (JsonObject v : reviews) {
            if (!v.getAsJsonObject("product").get("productId").getAsString().equals(r.param("productId"))) continue;
            count++;
            double rating = v.get("rating").getAsDouble();
            sum += rating;
            stars[Math.max(1, Math.min(5, (int) Math.round(rating)))]++;
            if (v.has("imageUrls") && v.getAsJsonArray("imageUrls").size() > 0) {
                photoCount++;
                JsonObject photo = new JsonObject();
                photo.addProperty("reviewId", v.get("reviewId").getAsLong());
                photo.addProperty("imageUrl", v.getAsJsonArray("imageUrls").get(0).getAsString());
                photos.add(photo);
            }
            if (latest.size() < 3) latest.add(v.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("reviewCount", count);
        result.addProperty("photoReviewCount", photoCount);
        result.addProperty("averageRating", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        for (int s = 1; s <= 5; s++) result.addProperty("star" + s, stars[s]);
        result.add("photos", photos);
        result.add("reviews", latest);
        return answer("SUCCESS", "", result);
    }

    /**
     * POST: puts a product with its chosen options in the cart: the product and each option must be for sale, every
     * required group needs a choice and no group more than its limit. GET: the cart's items and count.
     */
    private synchronized Object cartItems(StubServer.Request r) {
        if (!"POST".equals(r.method)) return answer("SUCCESS", "", cart());
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject p = productOf(body.get("productId").getAsString());
        if (p == null) return answer("NOT_FOUND", "This product is not sold here.", null);
        if (p.get("isSoldOut").getAsBoolean()) return answer("SOLD_OUT", "This product is sold out.", null);
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
        if (quantity < 1) return answer("BAD_QUANTITY", "Choose one or more.", null);
        java.util.Set<Long> chosen = new java.util.HashSet<>();
        if (body.has("optionIds")) for (JsonElement e : body.getAsJsonArray("optionIds")) chosen.add(e.getAsLong());
        int price = p.get("salePrice").getAsInt();
        int matched = 0;
        for (JsonElement g : p.getAsJsonArray("optionGroups")) {
            JsonObject group = g.getAsJsonObject();
            int picked = 0;
            for (JsonElement o : group.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (!chosen.contains(option.get("optionId").getAsLong())) continue;
                if (option.get("isSoldOut").getAsBoolean()) return answer("SOLD_OUT", option.get("name").getAsString() + " is sold out.", null);
                picked++;
                price += option.get("price").getAsInt();
            }
            matched += picked;
            String name = group.get("name").getAsString();
            if (picked == 0 && group.get("isRequired").getAsBoolean()) return answer("OPTION_REQUIRED", "Choose a " + name + ".", null);
            if (picked > group.get("maxCount").getAsInt()) return answer("OPTION_LIMIT", "Choose up to " + group.get("maxCount").getAsInt() + " of " + name + ".", null);
        }
        if (matched != chosen.size()) return answer("BAD_OPTION", "This option is not of this product.", null);
        JsonObject item = new JsonObject();
        item.addProperty("productId", p.get("id").getAsLong());
        item.addProperty("name", p.get("name").getAsString());
        item.addProperty("shopNo", body.has("shopNo") ? body.get("shopNo").getAsString() : "");
        item.add("optionIds", body.has("optionIds") ? body.get("optionIds").deepCopy() : new JsonArray());
        item.addProperty("quantity", quantity);
        item.addProperty("price", price * quantity);
        db.getAsJsonArray("cart").add(item);
        JsonObject result = new JsonObject();
        result.addProperty("cartCount", db.getAsJsonArray("cart").size());
        result.addProperty("message", "Added to the cart.");
        return answer("SUCCESS", "", result);
    }

    private JsonObject cart() {
        JsonObject result = new JsonObject();
        result.add("items", db.getAsJsonArray("cart").deepCopy());
        result.addProperty("cartCount", db.getAsJsonArray("cart").size());
        return result;
    }

    /** GET: the cart's items and count. */
    private synchronized Object cartPage(StubServer.Request r) {
        return answer("SUCCESS", "", cart());
    }

    /** The web cart page of a shop (cart/{shopNo}?ref=): the cart's items of that shop, each with its price. */
    private synchronized Object cartWebPage(StubServer.Request r) {
        String shopNo = r.path.substring("cart/".length());
        StringBuilder html = new StringBuilder("<html><body><h1>Cart</h1><ul id=\"items\">");
        for (JsonElement e : db.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.get("shopNo").getAsString().equals(shopNo)) continue;
            html.append("<li>").append(item.get("name").getAsString()).append(" x").append(item.get("quantity").getAsInt())
                    .append(" ").append(item.get("price").getAsInt()).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
