/*
 * The endpoints of the back end's stand-in (see StubServer): each answers from the data file
 * stubs/server/data/backend.json and the request; changes (reviews, favourites, users, calls,
 * orders, interest areas) are kept in memory until the server stops or reset() reloads the file.
 */
package stubs.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import stubs.server.StubServer.Request;

final class Backend {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private final File file;
    private JsonObject db;
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonArray> areas = new HashMap<>();
    private LiveBackend live;
    private final Map<String, JsonArray> savedAddresses = new HashMap<>();
    private final Map<String, String> certSent = new HashMap<>(), certified = new HashMap<>(); // the sign-up's phone certification: mobile -> code
    /** How often each order's tracking was read, and the orders cancelled here. */
    private final Map<String, Integer> trackingReads = new HashMap<>();
    private final Set<String> trackingCancelled = new HashSet<>();

    Backend(StubServer server, File file) throws IOException {
        this.file = file;
        load();
        // --- api host (http://api.orderapp.example/...)
        new SmartOrderBackend(server, new File(file.getParentFile(), "smartorder.json")); // table orders
        live = new LiveBackend(server, new File(file.getParentFile(), "live.json")); // live commerce (its own hosts)
        new MartBackend(server, new File(file.getParentFile(), "mart.json")); // mart reviews
        server.route("main/data", r -> db.get("main").deepCopy());
        server.route("push/reg", r -> r.param("tokengcm").isEmpty() ? fail("No push token.") : ok());
        for (String list : new String[]{"shop/list_normal", "shop/list_so", "shop/list_so_moa", "shop/list_dh", "shop/list_custom"})
            server.route(list, this::shopList);
        server.route("shop/detail", this::shopDetail);
        // the eat-out (rider delivery) lists: themes (and whether riders reach lat/lng), the operation notice, a theme's shops
        server.route("v1/eatout/themes", r -> { JsonObject o = field("themes", db.getAsJsonObject("eatout").get("themes").deepCopy());
            o.addProperty("deliverable", eatoutShops("ALL", num(r.param("lat")), num(r.param("lng"))).size() > 0); return o; });
        server.route("v1/eatout/operation", r -> db.getAsJsonObject("eatout").get("operation").deepCopy());
        server.route("v1/eatout/shops", r -> { JsonArray all = eatoutShops(r.param("theme"), num(r.param("lat")), num(r.param("lng")));
            JsonObject o = field("shops", page(all, r)); o.addProperty("total_count", all.size()); return o; });
        // the curations (their titles, then one with its shops) and a category's shops ranked by calls
        server.route("v2/main/curations", r -> field("curations", curationTitles()));
        server.route("v2/main/curations/detail", this::curation);
        server.route("shop/list_ranking", this::ranking);
        // the suggestions for a keyword being typed (shops having it in their name, and the words of shop names that begin with it)
        server.route("v1/search/autocomplete", this::autoCompletion);
        // the event list page (EventListWebActivity): the running events, each a link to its page
        server.route("v1/event/list", r -> { StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><title>Events</title></head><body><ul>");
            for (JsonElement e : filter(arr("events"), v -> s(v, "Evt_Dt_E").compareTo(today()) >= 0))
                h.append("<li><a href=\"").append(s(e.getAsJsonObject(), "Ref_Url")).append("\">").append(s(e.getAsJsonObject(), "Title")).append("</a></li>");
            return h.append("</ul></body></html>").toString(); });
        // the list-option bar of a display group (sort, filters, delivery options); none: status EMPTY
        server.route("v1/shops/list-options", r -> { JsonObject all = db.getAsJsonObject("list_options");
            if (all != null && all.has(r.param("displayGroupCode"))) return all.get(r.param("displayGroupCode")).deepCopy();
            JsonObject o = new JsonObject(); o.addProperty("status", "EMPTY"); return o; });
        server.route("shop/info", r -> shopInfo(shop(r.param("shop")), r.param("mem")));
        server.route("shop/review_list", r -> reviewsOf(r.param("shop"), r, ""));
        server.route("shop/review_img_list", r -> field("reviewimg_list", page(images(r.param("shop")), r)));
        // a shop's past reviews (before the review tab's recent period, "past_reviews"), the writer may remove one
        server.route("shop/review_past_list", this::pastReviews);
        server.route("shop/review_past_del", r -> { JsonObject v = find(arr("past_reviews"), "Shop_Review_Seq", r.param("review"));
            if (v == null || r.param("memid").isEmpty() || !s(v, "Reg_Id").equals(r.param("memid"))) return fail("Only the writer can delete this review.");
            v.addProperty("Status_Cd", "3"); return ok(); });
        server.route("shop/info_custom", r -> field("custom_list", db.get("random_menu").deepCopy()));
        server.route("mem/preferableshop", this::preferable);
        server.route("mem/review_list", this::memberReviews);
        server.route("mem/pwd_find", r -> user("user_id", r.param("email")) == null ? fail("No member has this e-mail.") : ok());
        server.route("mem/email_chk", r -> { JsonObject u = user("user_id", r.param("email"));
            return u == null || s(u, "i_key").equals(r.param("mem")) ? ok() : fail("This e-mail is already in use."); });
        server.route("mem/review_reputup_req", r -> ok());
        server.route("appalm/review_chk", r -> shop(r.param("shop")) == null ? fail("No such shop.") // no reminder once the member reviewed it
                : filter(arr("reviews"), v -> s(v, "Shop_No").equals(r.param("shop")) && s(v, "Reg_Id").equals(r.param("memid"))
                && !r.param("memid").isEmpty()).size() > 0 ? fail("Already reviewed.") : ok());
        server.route("fr/list_normal", r -> field("fr_list", page(filter(arr("franchises"), f -> any(r.param("ct"), s(f, "Ct_Cd"))), r)));
        server.route("fr/info", this::franchise);
        server.route("info/geo2addr", r -> nearestDong(num(r.param("lat")), num(r.param("lng"))));
        server.route("sch/dong", r -> field("loc_list", filter(arr("dongs"), d -> !r.param("rgn3nm").isEmpty()
                && (s(d, "Rgn3_Nm") + s(d, "Rgn3_Nm_Eng")).toLowerCase().contains(r.param("rgn3nm").toLowerCase()))));
        server.route("info/notice", r -> field("notice_list", page(arr("notices"), r)));
        server.route("info/evt", r -> { JsonObject o = field("evt_list_prog", page(filter(arr("events"), e -> s(e, "Evt_Dt_E").compareTo(today()) >= 0), r));
            o.add("evt_list_end", page(filter(arr("events"), e -> s(e, "Evt_Dt_E").compareTo(today()) < 0), r)); return o; }); // a page of each (offset, limit)
        server.route("info/evt_rslt", r -> field("evt_rslt_list", page(arr("event_results"), r)));
        // --- alarm host and file cache host
        server.route("svc/app_alm", r -> field("app_alm_list", filter(arr("alarms"), a -> a.get("App_Alm_Seq").getAsLong() > num(r.param("seq")))));
        server.route("svc/app_alm_chk", this::alarmCheck);
        server.route("cache/info/sb/appnotice_v1.json", r -> db.get("urgent_notice").deepCopy());
        // --- command pages (POST http(s)://www.company.example/ with command=...)
        server.route("command=user_login_", this::login);
        server.route("command=token_refresh", r -> { JsonObject u = user("user_id", r.param("user_id"));
            if (u == null || !("sk-" + s(u, "i_key")).equals(r.param("security_key"))) { JsonObject o = fail("Sign in again."); o.addProperty("i_result", 0); return o; }
            JsonObject o = ok(); o.addProperty("i_result", 1); o.addProperty("Token", "token-" + s(u, "i_key")); return o; });
        server.route("command=mem_grade", r -> { JsonObject u = user("user_id", r.param("user_id")); return u == null ? fail("Not a member.") : shown(u); });
        server.route("command=log_bookmark_", this::bookmark);
        server.route("shop/call", r -> shop(r.param("shop")) == null ? fail("No such shop.") : ok());   // the shop page's call count
        server.route("command=log_call_", r -> { JsonObject s = shop(r.param("key")); if (s != null) s.addProperty("Call_Cnt", s.get("Call_Cnt").getAsInt() + 1); return ok(); });
        for (String c : new String[]{"log_app_exe", "push_", "push_read", "detail_claim_", "detail_menureg_", "mem_cert_send"})
            server.route("command=" + c, r -> ok());
        server.route("command=shop_reg_", r -> { // a shop owner's registration request, kept for the sales team
            if (r.param("Shop_Nm").trim().isEmpty() || !r.param("Tel_No").matches("0\\d{8,10}")) return fail("Enter the shop's name and phone number.");
            JsonObject q = new JsonObject();
            for (String k : new String[]{"Dvc_Id", "Mem_Id", "Tel_No", "Shop_Nm", "Dong_Cd"}) q.addProperty(k, r.param(k));
            if (!db.has("shop_requests")) db.add("shop_requests", new JsonArray());
            arr("shop_requests").add(q); return ok(); });
        server.route("command=mem_cert_check", r -> r.param("cert").equals(s(db, "cert_code")) ? ok() : fail("The code does not match."));
        server.route("command=gft_use", this::gift);
        server.route("gft/reg", this::giftCard);
        server.route("v1/liquor/agreement", r -> { JsonObject s = shop(r.param("shopNo")); if (s == null) return StubServer.error(404, "no such shop");
            JsonObject o = new JsonObject(), c = new JsonObject(); o.addProperty("required", true);
            c.addProperty("title", "Liquor is sold to adults only"); c.addProperty("subText", s(s, "Shop_Nm") + " checks your age on delivery.");
            o.add("content", c); return o; });
        // the classic menu screen: one shop's menus with their option groups, per shop number
        for (JsonElement e : arr("shops")) { String no = s(e.getAsJsonObject(), "Shop_No");
            server.route("v2/shop/" + no + "/detail", r -> menuDetail(shop(no))); }
        // customer centre: the live chat opens when the data says so; its channels
        server.route("v1/service-center", r -> { JsonObject o = new JsonObject();
            o.addProperty("liveChatAvailable", db.getAsJsonObject("service_center").get("liveChatAvailable").getAsBoolean()); return o; });
        server.route("v1/service-center/channels", r -> db.getAsJsonObject("service_center").get("channels").deepCopy());
        server.route("v1/cart/clear", r -> { orders.removeIf(ord -> ord.has("cart"));   // the server's cart: the cart orders still waiting for their pay page
            JsonObject o = new JsonObject(); o.addProperty("result", true); return o; });
        server.route("v1/review/push/receive", r -> pushSetting(r, "review_write"));
        server.route("v1/review/ceo-push/receive", r -> pushSetting(r, "ceo_reply"));
        server.route("push/mod", r -> { if (!r.param("pshyn").matches("[YN]")) return fail("Choose Y or N.");
            settings().addProperty("marketing", r.param("pshyn")); JsonObject o = ok();
            o.addProperty("Psh_Yn", r.param("pshyn")); o.addProperty("Mod_Dt", new SimpleDateFormat("yyyy.MM.dd").format(new Date())); return o; });
        server.route("command=user_pwdEdit", this::passwordEdit);
        server.route("command=user_edit_", this::userEdit);
        server.route("command=detail_introedit_", r -> { JsonObject s = shop(r.param("Shop_No")); if (s == null) return fail("No such shop.");
            s.addProperty("Shop_Intro", r.param("Shop_Intro")); return ok(); });
        server.route("command=detail_reviewCheck_", r -> r.param("reviewSeq").isEmpty() && reviewedToday(r.param("check_key"), r.param("check_id"))
                ? fail("One review a shop a day.") : ok());
        server.route("command=detail_reviewWrite_", this::reviewWrite);
        // --- review writing with photos (com/privalio reviewwrite: a multipart form)
        server.route("shop/review_reg_chk", this::reviewRegisterCheck);
        server.route("shop/review_reg", this::reviewRegister);
        server.route("command=detail_reviewEdit_", this::reviewEdit);
        server.route("command=detail_reviewDel_", r -> { JsonObject v = review(r.param("key"));
            if (v == null || !s(v, "Reg_Id").equals(r.param("id"))) return fail("Only the writer can delete this review.");
            arr("reviews").remove(v); return ok(); });
        server.route("command=review_like", this::like);
        server.route("command=review_img_like", this::like);
        server.route("command=review_img_likeinfo", r -> { JsonObject v = review(r.param("review_no"));
            JsonObject i = v == null ? null : find(v.getAsJsonArray("Review_Img_List"), "Review_Img_Seq", r.param("reviewimg_no"));
            return i == null ? fail("No such photo.") : likeInfo(i, r.param("dvcid")); });
        server.route("command=adBanner_", r -> field("a_list", filter(arr("banners"), b -> s(b, "position").equals(r.param("position"))
                && (s(b, "category").isEmpty() || s(b, "category").equals(r.param("category"))))));
        server.route("command=pop_ad", this::popAd);
        server.route("v1/baera/operation", r -> db.getAsJsonObject("baera").get("operation").deepCopy());   // the riders' operating notice
        server.route("command=randMenu_", r -> field("custom_list", db.get("random_menu").deepCopy()));
        server.route("command=review_alarm_", r -> field("review_alarm_list", filter(arr("review_alarms"), a -> arr("shops").asList().stream().anyMatch(e ->
                s(e.getAsJsonObject(), "Ct_Cd").equals(s(a, "ct_cd")) && listItem(e.getAsJsonObject(), num(r.param("latitude")), num(r.param("longitude")))
                        .get("distance").getAsDouble() <= 3))));   // the place's: the categories with a shop within 3 km of it
        server.route("command=rank_shop", this::rankShop);
        server.route("v1/popups", r -> field("popups", filter(arr("event_popups"), p -> s(p, "scene").equals(r.param("scene"))))); // event popups of a scene (PopupScene code)
        server.route("v1/takeout/shops", this::takeoutShops); // the takeout map: takeout shops within distance (m) of lat/lng
        server.route("command=rank_review", r -> rankReviews(r, false));
        server.route("command=rank_review_img", r -> rankReviews(r, true));
        server.route("command=user_loc_list_", r -> field("a_list", areas.computeIfAbsent(r.param("id"), k -> new JsonArray()).deepCopy()));
        server.route("command=user_loc_add_", this::areaAdd);
        server.route("command=user_loc_del_", r -> { JsonArray a = areas.getOrDefault(r.param("id"), new JsonArray());
            for (JsonElement e : a) if (s(e.getAsJsonObject(), "i_key").equals(r.param("key"))) { a.remove(e); return ok(); }
            return result(0); });
        server.route("command=user_join_email_", this::join);
        server.route("command=user_join_sns_", this::join);
        server.route("command=user_leave_", r -> { JsonObject u = user("i_key", r.param("mem"));
            if (u == null || !(s(u, "user_pw").equals(r.param("pwd")) || !r.param("snskey").isEmpty() && s(u, "snskey").equals(r.param("snskey"))))
                return fail("The password does not match.");
            arr("users").remove(u); return rslt(1); });
        server.route("command=osf", this::orderMenu);
        server.route("command=off", this::orderMenu);
        server.route("command=ord_food_i", this::order);
        // --- addresses of the location screens (api host, AddressApiClient)
        server.route("location/address", r -> { String q = r.param("schvalue").trim().toLowerCase();
            return field("address_list", filter(arr("addresses"), a -> !q.isEmpty()
                    && (s(a, "title") + " " + s(a, "jibun_dong_name") + " " + s(a, "road_name")).toLowerCase().contains(q))); });
        server.route("location/reverse_address", r -> { JsonObject best = null; double bestD = Double.MAX_VALUE;
            for (JsonElement e : arr("addresses")) { JsonObject a = e.getAsJsonObject();
                double d = Math.pow(a.get("loc_pnt_lat").getAsDouble() - num(r.param("lat")), 2) + Math.pow(a.get("loc_pnt_lng").getAsDouble() - num(r.param("lng")), 2);
                if (d < bestD) { bestD = d; best = a; } }
            return best == null || bestD > 0.01 ? fail("No address here.") : field("address", best.deepCopy()); });
        server.route("location/default_address", r -> field("address_list", savedAddresses.getOrDefault(r.param("mem_no"), new JsonArray()).deepCopy()));
        server.route("location/default_address_registration", r -> { if (user("i_key", r.param("mem_no")) == null) return fail("Not a member.");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"title", "upper_addr_name", "middle_addr_name", "jibun_dong_name", "road_name", "detail_addr_name"}) a.addProperty(k, r.param(k));
            a.addProperty("loc_pnt_lat", num(r.param("loc_pnt_lat"))); a.addProperty("loc_pnt_lng", num(r.param("loc_pnt_lng")));
            a.addProperty("place_type", (int) num(r.param("place_type")));
            if (s(a, "jibun_dong_name").isEmpty() && s(a, "road_name").isEmpty()) return fail("Choose an address.");
            savedAddresses.computeIfAbsent(r.param("mem_no"), k -> new JsonArray()).add(a); return field("address", a.deepCopy()); });
        // --- the cart's order (CartApi): the ticked menus of one shop; answers the pay page
        server.route("v1/cart/order", r -> { JsonObject ord;
            try { ord = JsonParser.parseString(r.param("jsonord")).getAsJsonObject(); } catch (RuntimeException e) { return fail("The order could not be read."); }
            if (shop(s(ord, "shop_no")) == null) return fail("No such shop.");
            if (!ord.has("items") || ord.getAsJsonArray("items").size() == 0) return fail("Choose a menu to order.");
            return cartOrder(ord); });
        signUpRoutes(server); // the newer sign-up (mem2/*, api host)
        // --- live order status (api host)
        server.route("now/messages", this::nowMessages);
        // --- the profile screen's member API (api host): the member, its changes (phone certification: signUpRoutes), marketing, logout
        server.route("mem/info", r -> { JsonObject u = member(r.param("mem"), r.param("security")); return u == null ? fail("Log in again.") : memberInfo(u); });
        server.route("mem2/modify", this::memberModify);
        server.route("mem2/recvmarketinginfo", r -> { JsonObject u = user("i_key", r.param("memno")); if (u == null) return fail("Not a member.");
            if (!r.param("recvemailyn").matches("[YN]") || !r.param("recvsmsyn").matches("[YN]")) return fail("Choose Y or N.");
            u.addProperty("s_Emailyn", r.param("recvemailyn")); u.addProperty("Sms_Yn", r.param("recvsmsyn"));
            JsonObject o = ok(); o.addProperty("Recv_Agree_Dt", new SimpleDateFormat("yyyy.MM.dd").format(new Date())); return o; });
        server.route("mem2/logout", r -> member(r.param("memno"), r.headers.getOrDefault("authorization", "")) == null ? fail("Not logged in.") : ok());
        // --- my page's rows (a guest's, or a member's with its orders under way and pay registration), a position's banners
        server.route("mem/mypage", this::myPage);
        server.route("shop/review_del", r -> { JsonObject u = user("user_id", r.param("memid")), v = review(r.param("review")); // the my-reviews screen's delete: the writer's own
            if (u == null || !r.param("security").equals("token-" + s(u, "i_key"))) return fail("Log in again.");
            if (v == null || !s(v, "Reg_Id").equals(s(u, "user_id"))) return fail("Only the writer can delete this review.");
            arr("reviews").remove(v); JsonObject o = ok(); o.addProperty("Shop_Review_Seq", v.get("Shop_Review_Seq").getAsLong()); return o; });
        server.route("bnr/list_normal", r -> { JsonArray out = new JsonArray();
            for (JsonElement e : filter(arr("banners"), b -> s(b, "position").equals(r.param("pstn")))) { JsonObject b = new JsonObject();
                b.addProperty("Img_Url", s(e.getAsJsonObject(), "s_bannerImg")); b.addProperty("Land_Url", s(e.getAsJsonObject(), "s_bannerValue")); out.add(b); }
            return field("bnr_list", out); });
        // --- the order list page (ConfigURL.URL_ORDERLIST): each order with its delivery status link
        server.route("app/order/list", r -> { StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><title>Orders</title></head><body><ul>");
            for (JsonElement e : arr("delivery_tracking")) { String no = s(e.getAsJsonObject(), "orderNumber");
                h.append("<li>").append(no).append(" <a href=\"privalio://./deliveryTracking?deliveryTracking_orderNo=").append(no).append("\">Delivery status</a></li>"); }
            return h.append("</ul></body></html>").toString(); });
    }

    void load() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        orders.clear();
        areas.clear();
        if (live != null) live.reload();
        savedAddresses.clear();
        certSent.clear();
        certified.clear();
        trackingReads.clear();
        trackingCancelled.clear();
    }

    List<String> tlsNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : arr("tls_names")) names.add(e.getAsString());
        names.addAll(live.tlsNames());
        return names;
    }

    /** No route: an image for image paths, a page for the web hosts, else 404. */
    StubServer.Handler fallback(Request r) {
        StubServer.Handler liveHost = live.handler(r);
        if (liveHost != null) return liveHost;

        if (r.path.startsWith("v1/delivery/trace/order-cancel/")) return x -> { // a waiting order can be cancelled
            JsonObject t = trace(r.path.substring(31)); JsonObject o = new JsonObject();
            if (t == null) { o.addProperty("result", false); o.addProperty("message", "No such order."); return o; }
            boolean ok = s(t, "status").equals("WAITING"); if (ok) { t.addProperty("status", "CANCELED"); t.addProperty("message", "Cancelled at your request."); }
            o.addProperty("result", ok); o.addProperty("message", ok ? "" : "The shop has started on it: it can no longer be cancelled."); return o; };
        if (r.path.matches("v1/delivery/trace/[^/]+") && !r.path.startsWith("v1/delivery/trace/alarm")) return x -> { // one order's delivery
            JsonObject t = trace(r.path.substring(18)); return t == null ? StubServer.error(404, "no such order") : t.deepCopy(); };
        if (r.path.matches("v2/delivery/tracking/[^/]+/cancel")) return x -> trackingCancel(r.path.split("/")[3]); // the newer tracking screen's cancel
        if (r.path.matches("v2/delivery/tracking/[^/]+")) return x -> tracking(r.path.substring(21)); // the newer tracking screen
        if (r.path.startsWith("v1/delivery/trace/alarm/")) return x -> { // order tracking pushes, per device
            settings().addProperty("delivery_tracking/" + r.path.substring(24), r.param("status")); JsonObject o = new JsonObject();
            o.addProperty("result", true); return o; };
        if (r.path.matches("(?i).*\\.(png|jpe?g|gif|webp)$") || r.host.startsWith("img")) return x -> new StubServer.Reply(200, "image/png", PNG);
        for (JsonElement h : arr("web_hosts"))
            if (r.host.endsWith(h.getAsString()) && r.param("command").isEmpty())
                return x -> "<!DOCTYPE html><html><head><title>" + r.path + "</title></head><body><h1>" + r.host + "/" + r.path
                        + "</h1><p>" + r.params.keySet() + "</p></body></html>";
        return x -> StubServer.error(404, "no such endpoint: " + r.host + "/" + r.path
                + (r.param("command").isEmpty() ? "" : " command=" + r.param("command")));
    }

    // ---------------------------------------------------------------- shops and reviews

    /** Up to 3 shops whose name has the typed text, and up to 10 words of the shops' names that begin with it (each once). */
    private JsonObject autoCompletion(Request r) {
        String typed = r.param("keyword").trim().toLowerCase();
        JsonArray shops = new JsonArray(), words = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement e : typed.isEmpty() ? new JsonArray() : arr("shops")) {
            JsonObject s = e.getAsJsonObject();
            String name = s(s, "Shop_Nm");
            if (name.toLowerCase().contains(typed) && shops.size() < 3) {
                JsonObject shop = new JsonObject();
                shop.addProperty("shopNo", s(s, "Shop_No"));
                shop.addProperty("name", name);
                shops.add(shop);
            }
            for (String word : name.split("\\s+"))
                if (word.toLowerCase().startsWith(typed) && seen.size() < 10) seen.add(word);
        }
        seen.forEach(words::add);
        JsonObject o = field("shops", shops);
        o.add("keywords", words);
        return o;
    }

    private JsonObject shopList(Request r) {
        String kind = r.path.substring(r.path.indexOf('/') + 1);
        double lat = num(r.param("lat")), lng = num(r.param("lng")), dist = num(r.param("distance"));
        String kw = r.param("kw").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("shops")) {
            JsonObject s = listItem(e.getAsJsonObject(), lat, lng);
            if (!any(r.param("ct"), s(s, "Ct_Cd")) || !any(r.param("fr"), s(s, "Fr_No"))
                    || !kind.equals("list_dh") && !any(r.param("ctty"), s(s, "Ct_Ty_Cd")) // 1 food, 2 facility, 3 help (Config.CategoryType)
                    || !kw.isEmpty() && !s(s, "Shop_Nm").toLowerCase().contains(kw)
                    || dist > 0 && lat != 0 && s.get("distance").getAsDouble() > dist
                    || kind.startsWith("list_so") && !s(s, "Use_Yn_Ord").equals("Y")
                    || kind.equals("list_dh") && !s(s, "Dh_Yn").equals("Y")
                    || kind.equals("list_dh") && !any(r.param("theme"), s(s, "Theme_Seq"))   // a help theme of main/data's Theme
                    || kind.equals("list_custom") && !contains(s.getAsJsonArray("Cu_Cd"), r.param("cucd"))
                    || r.param("filter").contains("ord") && !s(s, "Use_Yn_Ord").equals("Y")   // list options
                    || r.param("delivery").contains("dh") && !s(s, "Dh_Yn").equals("Y")
                    || r.param("service").equals("baera") && !contains(db.getAsJsonObject("baera").getAsJsonArray("shops"), s(s, "Shop_No"))) continue; // the riders' shops
            if (kind.equals("list_dh")) {   // the help (errand) list's own fields: fee type, delivery hours, distance
                s.addProperty("Fee", "0");
                s.addProperty("Fee_Color", "");
                s.addProperty("Dlvry_B", s(s, "Dlvry_Tm_B") + ":" + s(s, "Dlvry_Mi_B"));
                s.addProperty("Dlvry_E", s(s, "Dlvry_Tm_E") + ":" + s(s, "Dlvry_Mi_E"));
                s.addProperty("Distance", s.get("distance").getAsString());
            }
            out.add(s);
        }
        // the app's sort keys (StoreListUtilNew): default (ads first, then near), distance, ord, pnt, review, reviewimg
        String sort = (r.param("sort") + r.param("ord")).toLowerCase();
        List<JsonElement> rows = out.asList();
        rows.sort(Comparator.comparingDouble((JsonElement e) -> {
            JsonObject s = e.getAsJsonObject();
            return sort.contains("reviewimg") ? -images(s(s, "Shop_No")).size() : sort.contains("review") ? -s.get("Review_Cnt").getAsDouble()
                    : sort.contains("pnt") ? -s.get("Star_Pnt_Avg").getAsDouble() : sort.contains("ord") ? -s.get("Ord_Cnt").getAsDouble()
                    : sort.contains("call") ? -s.get("Call_Cnt").getAsDouble() : sort.contains("distance") ? 0 : num(s(s, "Svc_No_Sort"));
        }).thenComparingDouble(e -> e.getAsJsonObject().get("distance").getAsDouble()));
        JsonObject info = new JsonObject();
        JsonObject fr = find(arr("franchises"), "Fr_No", r.param("fr"));
        info.addProperty("List_Nm", fr != null ? s(fr, "Fr_Nm") : kind.equals("list_custom") ? s(find(arr("random_menu"), "Cu_Cd", r.param("cucd")), "Cu_Nm") : kind);
        info.addProperty("Fr_Tel_No", fr != null ? s(fr, "Fr_Tel_No") : "");
        info.addProperty("Comp_Nm", fr != null ? s(fr, "Comp_Nm") : "");
        info.addProperty("Ord_Img_Host", "img.company.example");
        info.addProperty("Ord_Img_Path", "/ord/");
        info.addProperty("Ord_Img_File", "header.png");
        info.addProperty("Ord_Shop_Yn", kind.startsWith("list_so") ? "Y" : "N");
        JsonObject o = field("list_info", info);
        o.add("shop_list", page(out, r));
        return o;
    }

    /** The eat-out shops of a theme that riders reach from lat/lng (radius_km), nearest first, with the shop's name, address, logo and rating. */
    private JsonArray eatoutShops(String theme, double lat, double lng) {
        JsonObject eat = db.getAsJsonObject("eatout");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : eat.getAsJsonArray("shops")) {
            JsonObject x = e.getAsJsonObject(), shop = shop(s(x, "shop_no"));
            if (shop == null || !contains(x.getAsJsonArray("themes"), theme)) continue;
            JsonObject l = listItem(shop, lat, lng), o = x.deepCopy();
            if (l.get("distance").getAsDouble() > eat.get("radius_km").getAsDouble()) continue;
            o.remove("themes");
            o.addProperty("shop_name", s(shop, "Shop_Nm"));
            o.addProperty("address", s(shop, "Addr"));
            o.addProperty("thumbnail_url", "http://" + s(shop, "Logo_Host") + s(shop, "Logo_Path") + s(shop, "Logo_File"));
            o.addProperty("rating", l.get("Star_Pnt_Avg").getAsDouble());
            o.addProperty("review_count", l.get("Review_Cnt").getAsInt());
            o.addProperty("comment_count", s(shop, "Review_Cnt_Ceo").isEmpty() ? 0 : shop.get("Review_Cnt_Ceo").getAsInt());
            o.addProperty("distance", l.get("distance").getAsDouble());
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A shop row with the counts worked out from the reviews and favourites, and its distance (km) from lat/lng. */
    static final List<String> TAKEOUT_CATEGORIES = Arrays.asList("Chicken", "Pizza", "Chinese", "NightSnack", "Asian_Western", "Dosirak",
            "Jokbal", "Fastfood", "Zzim_Tang", "Snack", "Cafe", "Korean", "Japanese"); // the map's marker badges

    /** Takeout shops ("takeout" of the data) within distance metres (3000 if not given) of lat/lng, nearest first;
     *  filters (comma-separated categories) keeps those of the categories, an unknown one is refused (400). */
    private Object takeoutShops(Request r) {
        double lat = num(r.param("lat")), lng = num(r.param("lng")), dist = r.param("distance").isEmpty() ? 3000 : num(r.param("distance"));
        List<String> filters = r.param("filters").isEmpty() ? List.of() : Arrays.asList(r.param("filters").split(","));
        for (String f : filters) if (!TAKEOUT_CATEGORIES.contains(f)) return StubServer.error(400, "no such filter: " + f);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement t : arr("takeout")) {
            JsonObject shop = shop(s(t.getAsJsonObject(), "Shop_No"));
            if (shop == null || !filters.isEmpty() && !filters.contains(s(t.getAsJsonObject(), "Category"))) continue;
            JsonObject s = listItem(shop, lat, lng);
            if (s.get("distance").getAsDouble() * 1000 > dist) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"Shop_No", "Shop_Nm", "Star_Pnt_Avg", "Review_Cnt"}) row.add(k, s.get(k));
            row.addProperty("Category", s(t.getAsJsonObject(), "Category"));
            row.addProperty("Lat", shop.getAsJsonArray("Loc_Pnt").get(1).getAsDouble());
            row.addProperty("Lng", shop.getAsJsonArray("Loc_Pnt").get(0).getAsDouble());
            row.addProperty("Distance", Math.round(s.get("distance").getAsDouble() * 1000));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return field("shops", out);
    }

    private JsonObject listItem(JsonObject shop, double lat, double lng) {
        JsonObject s = shop.deepCopy();
        JsonArray reviews = filter(arr("reviews"), v -> s(v, "Shop_No").equals(s(shop, "Shop_No")));
        double sum = 0;
        for (JsonElement v : reviews) sum += v.getAsJsonObject().get("Star_Pnt").getAsDouble();
        s.addProperty("Review_Cnt", reviews.size());
        s.addProperty("Star_Pnt_Avg", reviews.size() == 0 ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
        int fav = 0;
        for (JsonElement u : arr("users")) if (contains(u.getAsJsonObject().getAsJsonArray("favorites"), s(shop, "Shop_No"))) fav++;
        s.addProperty("Favorite_Cnt", fav + (shop.has("Favorite_Cnt_Dvc") ? shop.get("Favorite_Cnt_Dvc").getAsInt() : 0));
        s.addProperty("Ord_Cnt", shop.get("Ord_Cnt").getAsInt() + (int) orders.stream().filter(o -> s(o, "shop").equals(s(shop, "Shop_No"))).count());
        JsonArray p = shop.getAsJsonArray("Loc_Pnt");
        double sLng = p.get(0).getAsDouble(), sLat = p.get(1).getAsDouble();
        double d = lat == 0 && lng == 0 ? 0 : 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(sLat - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(sLat)) * Math.pow(Math.sin(Math.toRadians(sLng - lng) / 2), 2)));
        s.addProperty("distance", Math.round(d * 100) / 100.0);
        return s;
    }

    private JsonObject shopInfo(JsonObject shop, String mem) {
        if (shop == null) return fail("No such shop.");
        JsonObject s = listItem(shop, 0, 0);
        s.addProperty("Loc_Pnt_Lng", shop.getAsJsonArray("Loc_Pnt").get(0).getAsDouble());
        s.addProperty("Loc_Pnt_Lat", shop.getAsJsonArray("Loc_Pnt").get(1).getAsDouble());
        s.add("Svc_Shop_Ad_List", new JsonArray());
        s.add("Shop_Icon_Cd", new JsonArray());
        JsonObject u = user("i_key", mem);
        s.addProperty("Favorite_Yn", u != null && contains(u.getAsJsonArray("favorites"), s(shop, "Shop_No")) ? "Y" : "N");
        return s;
    }

    private JsonObject shopDetail(Request r) {
        JsonObject shop = shop(r.param("shop"));
        if (shop == null) return fail("No such shop.");
        JsonObject o = field("shop_info", shopInfo(shop, r.param("mem")));
        JsonObject prom = new JsonObject();    // the shop's promotion line (Shop_info.Shop_Prom), empty when it has none
        prom.addProperty("Shop_Prom_Cd", "");
        prom.addProperty("Shop_Prom_Cont", s(shop, "Shop_Intro"));
        o.getAsJsonObject("shop_info").add("Shop_Prom", prom);
        o.add("shop_review", reviewsOf(r.param("shop"), r, r.param("memid")));
        JsonObject menuInfo = new JsonObject(), menu = new JsonObject();
        menuInfo.addProperty("Min_Ord_Price", s(shop, "Min_Ord_Price"));
        menuInfo.addProperty("Att_Cont", "");
        menuInfo.add("Baedal_Notice", db.getAsJsonObject("menu").getAsJsonObject("Etc_Info").get("BaedalNotice").deepCopy());
        menu.add("menu_img", new JsonArray());
        menu.add("menu_info", menuInfo);
        menu.add("menu_ord", menuOrd(menuOf("Shop_No", s(shop, "Shop_No"))));
        o.add("shop_menu", menu);
        return o;
    }

    /** Shop_review: the shop's reviews, newest first (or by "order": grade/like), paged, with star counts and the member's own. */
    private JsonObject reviewsOf(String shopNo, Request r, String memId) {
        JsonArray all = filter(arr("reviews"), v -> s(v, "Shop_No").equals(shopNo));
        List<JsonElement> rows = all.asList();
        String order = r.param("order").toLowerCase();
        rows.sort(Comparator.comparing((JsonElement e) -> order.contains("grade") || order.contains("star") ? String.format("%05d", e.getAsJsonObject().get("Star_Pnt").getAsInt())
                : order.contains("like") ? String.format("%09d", e.getAsJsonObject().get("Like_Cnt").getAsInt()) : s(e.getAsJsonObject(), "Reg_Dt")).reversed());
        JsonObject stars = new JsonObject(), info = new JsonObject(), mine = new JsonObject();
        for (int i = 1; i <= 5; i++) { final int n = i; stars.addProperty("Star_" + i, filter(all, v -> v.get("Star_Pnt").getAsInt() == n).size()); }
        info.addProperty("Total_Cnt", all.size());
        info.addProperty("Shop_Review_Cnt", String.valueOf(all.size()));
        info.add("Star_Pnt", stars);
        JsonArray own = filter(all, v -> !memId.isEmpty() && s(v, "Reg_Id").equals(memId));
        mine.addProperty("Cnt", own.size());
        if (own.size() > 0) mine.add("Review", own.get(0));
        JsonArray shown = page(all, r);
        for (int i = 0; i < shown.size(); i++) {
            JsonObject v = shown.get(i).getAsJsonObject().deepCopy();
            v.addProperty("Like_Yn", likes(v, memId));
            v.remove("Likers");
            shown.set(i, v);
        }
        JsonObject o = field("review_list", shown);
        o.add("review_info", info);
        o.add("my_review", mine);
        o.add("review_img_list", images(shopNo));
        return o;
    }

    /** A shop's past reviews: "order" LATEST (default), RATING_DESC or RATING_ASC; "filter" photo keeps those with photos; paged. */
    private JsonObject pastReviews(Request r) {
        JsonArray all = filter(arr("past_reviews"), v -> s(v, "Shop_No").equals(r.param("shop"))
                && (!r.param("filter").equals("photo") || v.getAsJsonArray("Review_Img_List").size() > 0));
        List<JsonElement> rows = all.asList();
        Comparator<JsonElement> byDate = Comparator.comparing(e -> s(e.getAsJsonObject(), "Reg_Dt"));
        Comparator<JsonElement> byStars = Comparator.comparing(e -> e.getAsJsonObject().get("Star_Pnt").getAsInt());
        String order = r.param("order");
        rows.sort(order.equals("RATING_DESC") ? byStars.reversed().thenComparing(byDate.reversed())
                : order.equals("RATING_ASC") ? byStars.thenComparing(byDate.reversed()) : byDate.reversed());
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        JsonObject o = field("review_list", page(sorted, r));
        o.addProperty("Total_Cnt", all.size());
        return o;
    }

    private JsonArray images(String shopNo) {
        JsonArray out = new JsonArray();
        for (JsonElement v : filter(arr("reviews"), v -> s(v, "Shop_No").equals(shopNo))) out.addAll(v.getAsJsonObject().getAsJsonArray("Review_Img_List"));
        return out;
    }

    private JsonObject memberReviews(Request r) {
        JsonObject written = r.param("regid").isEmpty() ? null : review(r.param("regid")); // the writer of that review
        if (written == null) written = find(arr("past_reviews"), "Shop_Review_Seq", r.param("regid")); // or of a past review
        JsonObject u = written != null ? user("user_id", s(written, "Reg_Id"))
                : r.param("memid").isEmpty() ? user("i_key", r.param("mem")) : user("user_id", r.param("memid"));
        if (u == null) return fail("Not a member.");
        JsonObject m = new JsonObject();
        m.addProperty("Mem_No", s(u, "i_key")); m.addProperty("Mem_Id", s(u, "user_id")); m.addProperty("Nick_Nm", s(u, "s_userNickName"));
        m.addProperty("Mem_Grade_Cd", s(u, "mem_grade_cd")); m.addProperty("Photo_Host", ""); m.addProperty("Photo_Path", ""); m.addProperty("Photo_File", "");
        JsonArray all = filter(arr("reviews"), v -> s(v, "Reg_Id").equals(s(u, "user_id")));
        List<JsonElement> newest = all.asList(); // newest first
        newest.sort(Comparator.comparing((JsonElement e) -> s(e.getAsJsonObject(), "Reg_Dt")).reversed());
        JsonObject info = new JsonObject();
        info.addProperty("Total_Cnt", all.size());
        JsonObject o = field("mem_info", m);
        o.add("review_info", info);
        o.add("review_list", page(all, r));
        return o;
    }

    private JsonObject reviewWrite(Request r) {
        JsonObject shop = shop(r.param("write_key"));
        if (shop == null) return fail("No such shop.");
        if (r.param("write_content").trim().isEmpty()) return fail("Write the review text.");
        if (reviewedToday(s(shop, "Shop_No"), r.param("write_id"))) return fail("One review a shop a day.");
        int grade = (int) num(r.param("write_grade"));
        if (grade < 1 || grade > 5) return fail("Give 1 to 5 stars.");
        long seq = 1;
        for (JsonElement v : arr("reviews")) seq = Math.max(seq, v.getAsJsonObject().get("Shop_Review_Seq").getAsLong() + 1);
        JsonObject v = defaults("Status_Cd=1,Mem_Auth_Cd=1,Like_Yn=N,Review_Trace=,Photo_Host=,Photo_Path=,Photo_File=,Depth=0,Parents_seq=0,"
                + "Ceo_Reg_Yn=N,Ord_Method_Cd=1,Status_Chg_Req_Yn=N", "Review_Comment_List", "Review_Mov_List");
        v.addProperty("Shop_Review_Seq", seq); v.addProperty("Shop_No", s(shop, "Shop_No")); v.addProperty("Shop_Nm", s(shop, "Shop_Nm"));
        v.addProperty("Star_Pnt", grade); v.addProperty("Review_Cont", r.param("write_content")); v.addProperty("Reg_Id", r.param("write_id"));
        v.addProperty("Nick_Nm", r.param("write_nick")); v.addProperty("Email", r.param("write_email")); v.addProperty("Dvc_Id", r.param("deviceid"));
        v.addProperty("Reg_Dt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); v.addProperty("Like_Cnt", 0);
        v.add("Review_Img_List", photos(r, seq));
        arr("reviews").add(v);
        JsonObject o = ok();
        o.addProperty("Shop_Review_Seq", seq);
        o.addProperty("Msg_Toast", "Your review was posted.");
        return o;
    }

    /** Whether the member (memid + security) may review the shop today (Reg_Yn), with the shop's name. */
    private JsonObject reviewRegisterCheck(Request r) {
        JsonObject shop = shop(r.param("shop"));
        if (shop == null) return fail("No such shop.");
        JsonObject u = user("user_id", r.param("memid"));
        if (u == null || !("sk-" + s(u, "i_key")).equals(r.param("security"))) return fail("Sign in to write a review.");
        JsonObject o = ok();
        o.addProperty("Shop_Nm", s(shop, "Shop_Nm"));
        o.addProperty("Reg_Yn", reviewedToday(s(shop, "Shop_No"), s(u, "user_id")) ? "N" : "Y");
        return o;
    }

    /** shop/review_reg (multipart: shop, memid, security, grade, content, img1..imgN): stored as the member's review, photos as its images. */
    private JsonObject reviewRegister(Request r) {
        JsonObject shop = shop(r.param("shop"));
        if (shop == null) return fail("No such shop.");
        JsonObject u = user("user_id", r.param("memid"));
        if (u == null || !("sk-" + s(u, "i_key")).equals(r.param("security"))) return fail("Sign in to write a review.");
        String content = r.param("content").trim();
        if (content.length() < 5 || content.length() > 1000) return fail("A review holds 5 to 1000 letters.");
        int grade = (int) num(r.param("grade"));
        if (grade < 1 || grade > 5) return fail("Give 1 to 5 stars.");
        if (photos(r, 0).size() > 5) return fail("A review holds at most 5 photos.");
        if (reviewedToday(s(shop, "Shop_No"), s(u, "user_id"))) return fail("One review a shop a day.");
        long seq = 1;
        for (JsonElement v : arr("reviews")) seq = Math.max(seq, v.getAsJsonObject().get("Shop_Review_Seq").getAsLong() + 1);
        JsonObject v = defaults("Status_Cd=1,Mem_Auth_Cd=1,Like_Yn=N,Review_Trace=,Photo_Host=,Photo_Path=,Photo_File=,Depth=0,Parents_seq=0,"
                + "Ceo_Reg_Yn=N,Ord_Method_Cd=1,Status_Chg_Req_Yn=N,Email=,Dvc_Id=", "Review_Comment_List", "Review_Mov_List");
        v.addProperty("Shop_Review_Seq", seq); v.addProperty("Shop_No", s(shop, "Shop_No")); v.addProperty("Shop_Nm", s(shop, "Shop_Nm"));
        v.addProperty("Star_Pnt", grade); v.addProperty("Review_Cont", content); v.addProperty("Reg_Id", s(u, "user_id"));
        v.addProperty("Nick_Nm", s(u, "s_userNickName"));
        v.addProperty("Reg_Dt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); v.addProperty("Like_Cnt", 0);
        v.add("Review_Img_List", photos(r, seq));
        arr("reviews").add(v);
        JsonObject o = ok();
        o.addProperty("Shop_Review_Seq", seq);
        return o;
    }

    private JsonObject reviewEdit(Request r) {
        JsonObject v = review(r.param("edit_key"));
        if (v == null || !s(v, "Reg_Id").equals(r.param("edit_id"))) return fail("Only the writer can edit this review.");
        if (!r.param("edit_content").trim().isEmpty()) v.addProperty("Review_Cont", r.param("edit_content"));
        if (num(r.param("edit_grade")) >= 1) v.addProperty("Star_Pnt", (int) num(r.param("edit_grade")));
        JsonArray imgs = v.getAsJsonArray("Review_Img_List");
        for (String del : r.param("edit_del_files").split(","))
            for (JsonElement i : imgs.deepCopy()) if (s(i.getAsJsonObject(), "Review_Img_Seq").equals(del.trim())) imgs.remove(i);
        imgs.addAll(photos(r, v.get("Shop_Review_Seq").getAsLong()));
        return ok();
    }

    private boolean reviewedToday(String shopNo, String memId) {
        return !memId.isEmpty() && filter(arr("reviews"), v -> s(v, "Shop_No").equals(shopNo) && s(v, "Reg_Id").equals(memId)
                && s(v, "Reg_Dt").startsWith(today())).size() > 0;
    }

    /** The uploaded photo parts of a review as Review_Img_List rows. */
    private static JsonArray photos(Request r, long seq) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (!p.getValue().startsWith("<file ")) continue;
            JsonObject i = new JsonObject();
            i.addProperty("Shop_Review_Seq", seq); i.addProperty("Review_Img_Seq", seq * 10 + out.size() + 100);
            i.addProperty("Review_Img_Host", "img.company.example"); i.addProperty("Review_Img_Path", "/review/");
            i.addProperty("Review_Img_File", seq + "_" + p.getKey() + ".jpg"); i.addProperty("Status_Cd", "1");
            i.addProperty("Like_Cnt", 0); i.addProperty("Like_Yn", "N");
            out.add(i);
        }
        return out;
    }

    private JsonObject like(Request r) {
        JsonObject v = review(r.param("review_no"));
        if (v == null) return fail("No such review.");
        JsonObject target = v;
        if (!r.param("reviewimg_no").isEmpty()) target = find(v.getAsJsonArray("Review_Img_List"), "Review_Img_Seq", r.param("reviewimg_no"));
        if (target == null) return fail("No such photo.");
        String who = r.param("mem_id").isEmpty() ? r.param("dvcid") : r.param("mem_id");
        if (!target.has("Likers")) target.add("Likers", new JsonArray());
        JsonArray likers = target.getAsJsonArray("Likers");
        boolean like = r.param("likeyn").equalsIgnoreCase("Y"), had = likers.remove(new JsonPrimitive(who));
        if (like) likers.add(who);
        if (like != had) target.addProperty("Like_Cnt", Math.max(0, target.get("Like_Cnt").getAsInt() + (like ? 1 : -1)));
        JsonObject o = likeInfo(target, who);
        o.addProperty("i_result", 1);
        return o;
    }

    /** The like count and whether "who" likes it, under the names of both readers. */
    private static JsonObject likeInfo(JsonObject v, String who) {
        JsonObject o = new JsonObject();
        String yn = likes(v, who);
        o.addProperty("Like_Cnt", v.get("Like_Cnt").getAsInt()); o.addProperty("Like_Count", v.get("Like_Cnt").getAsInt());
        o.addProperty("Like_Yn", yn); o.addProperty("LikeYn", yn);
        return o;
    }

    private static String likes(JsonObject v, String who) {
        return !who.isEmpty() && v.has("Likers") && contains(v.getAsJsonArray("Likers"), who) ? "Y" : "N";
    }

    /** rank_review (page of 10, Total_Page) and rank_review_img: the reviews (or their photos) of shops within 5 km, newest first. */
    private JsonObject rankReviews(Request r, boolean photos) {
        double lat = num(r.param("lat")), lng = num(r.param("lng"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr("reviews")) {
            JsonObject v = e.getAsJsonObject(), shop = shop(s(v, "Shop_No"));
            if (shop == null) continue;
            JsonObject item = listItem(shop, lat, lng);
            if (lat != 0 && item.get("distance").getAsDouble() > 5) continue;
            List<JsonObject> imgs = new ArrayList<>();
            if (photos) for (JsonElement i : v.getAsJsonArray("Review_Img_List")) imgs.add(i.getAsJsonObject()); else imgs.add(null);
            for (JsonObject img : imgs) {
                JsonObject o = new JsonObject();
                o.addProperty("Shop_No", s(shop, "Shop_No")); o.addProperty("Shop_Nm", s(shop, "Shop_Nm")); o.addProperty("Addr", s(shop, "Addr"));
                o.addProperty("Shop_Addr", s(shop, "Addr")); o.addProperty("Ct_Cd", s(shop, "Ct_Cd")); o.add("Distance", item.get("distance"));
                o.add("Star_Pnt_Avg", item.get("Star_Pnt_Avg")); o.add("Review_Cnt", item.get("Review_Cnt"));
                o.add("Review_Seq", v.get("Shop_Review_Seq")); o.add("Review_Star_Pnt", v.get("Star_Pnt")); o.add("Review_Cont", v.get("Review_Cont"));
                o.addProperty("Review_Reg_Dt", s(v, "Reg_Dt")); o.addProperty("Review_Nick_Nm", s(v, "Nick_Nm")); o.addProperty("Mem_Id", s(v, "Reg_Id"));
                o.addProperty("Mem_Auth_Cd", s(v, "Mem_Auth_Cd")); o.addProperty("Mem_Photo_Url", ""); o.addProperty("Ord_Method_Cd", s(v, "Ord_Method_Cd"));
                o.addProperty("i_reviewTrace", 0); o.addProperty("Ceo_Review_Cont", ""); o.addProperty("Ceo_Review_Cnt", 0);
                JsonObject liked = img == null ? v : img;
                o.add("Like_Cnt", liked.get("Like_Cnt")); o.addProperty("Like_Yn", likes(liked, r.param("mem").isEmpty() ? r.param("dvc") : r.param("mem")));
                StringBuilder keys = new StringBuilder(), files = new StringBuilder();
                for (JsonElement i : v.getAsJsonArray("Review_Img_List")) {
                    keys.append(keys.length() == 0 ? "" : ",").append(s(i.getAsJsonObject(), "Review_Img_Seq"));
                    files.append(files.length() == 0 ? "" : ",").append(s(i.getAsJsonObject(), "Review_Img_File"));
                }
                o.addProperty("Review_Img_Key_List", keys.toString()); o.addProperty("Review_Img_Path_List", files.toString());
                o.addProperty("Review_Img_Url", img == null ? "http://img.company.example/review/"
                        : "http://" + s(img, "Review_Img_Host") + s(img, "Review_Img_Path") + s(img, "Review_Img_File"));
                if (img != null) o.add("Review_Img_Seq", img.get("Review_Img_Seq"));
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "Review_Reg_Dt")).reversed());
        int page = Math.max(1, (int) num(r.param("page"))), per = photos ? rows.size() : 10;
        JsonArray out = new JsonArray();
        for (int i = photos ? 0 : (page - 1) * per; i < rows.size() && out.size() < Math.max(per, 1); i++) {
            rows.get(i).addProperty("Rank", i + 1);
            out.add(rows.get(i));
        }
        JsonObject o = field("a_list", out);
        if (!photos) o.addProperty("Total_Page", (rows.size() + per - 1) / per);
        return o;
    }

    private JsonObject popAd(Request r) {
        JsonObject shop = shop(r.param("shop"));
        if (shop == null) return fail("No such shop.");
        JsonObject d = nearestDong(num(r.param("latitude")), num(r.param("longitude"))), o = db.getAsJsonObject("pop_ad").deepCopy();
        for (int i = 1; i <= 3; i++) o.addProperty("rgn" + i + "_cd", s(d, "Rgn" + i + "_Cd"));
        o.addProperty("ct_cd", s(shop, "Ct_Cd"));
        return o;
    }

    /** A gift code of the data file, used once, adds its points to the member. */
    private JsonObject gift(Request r) {
        JsonObject g = find(arr("gifts"), "code", r.param("gft_no")), u = user("user_id", r.param("user_id"));
        if (u == null) return fail("Log in first.");
        if (g == null || g.has("used")) return fail(g == null ? "Not a valid gift code." : "This gift code was already used.");
        g.addProperty("used", r.param("user_id"));
        u.addProperty("pt", String.valueOf((long) num(s(u, "pt")) + g.get("point").getAsLong()));
        JsonObject o = ok();
        o.addProperty("point", g.get("point").getAsInt());
        return o;
    }

    /** The newer gift card screen: the number as typed (any case, spaces or hyphens between the groups). */
    private JsonObject giftCard(Request r) {
        String number = r.param("gft_no").replaceAll("[^A-Za-z0-9]", "");
        JsonObject g = null;
        for (JsonElement e : arr("gifts"))
            if (s(e.getAsJsonObject(), "code").replaceAll("[^A-Za-z0-9]", "").equalsIgnoreCase(number)) g = e.getAsJsonObject();
        if (g == null || g.has("used")) return fail(g == null ? "Not a valid gift code." : "This gift code was already used.");
        g.addProperty("used", "gift card");
        JsonObject o = ok();
        o.addProperty("point", g.get("point").getAsInt());
        return o;
    }

    /** The settings the settings screen keeps on the server (in memory until reset). */
    private JsonObject settings() {
        if (!db.has("settings")) db.add("settings", new JsonObject());
        return db.getAsJsonObject("settings");
    }

    /** A review reminder switch: GET reads it ({"receive": ...}, on by default), POST {"receive": ...} sets it. */
    private JsonObject pushSetting(Request r, String key) {
        JsonObject o = new JsonObject();
        if (r.method.equals("POST")) {
            JsonObject body = JsonParser.parseString(r.body == null || r.body.isEmpty() ? "{}" : r.body).getAsJsonObject();
            if (!body.has("receive")) { o.addProperty("result", false); o.addProperty("message", "No receive value."); return o; }
            settings().addProperty(key, body.get("receive").getAsBoolean());
            o.addProperty("result", true);
            return o;
        }
        o.addProperty("receive", !settings().has(key) || settings().get(key).getAsBoolean());
        return o;
    }

    private JsonObject rankShop(Request r) {
        JsonArray shops = filter(arr("shops"), s -> any(r.param("ct"), s(s, "Ct_Cd")));
        List<JsonElement> rows = shops.asList();
        rows.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("Call_Cnt").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject s = listItem(e.getAsJsonObject(), num(r.param("lat")), num(r.param("lng"))), o = new JsonObject();
            for (String k : new String[]{"Shop_No", "Shop_Nm", "Ct_Cd", "Addr"}) o.add(k, s.get(k));
            o.addProperty("Score", s.get("Call_Cnt").getAsInt()); o.addProperty("Score_Call", s.get("Call_Cnt").getAsInt());
            o.addProperty("Score_Re_Call", 0); o.addProperty("Score_Valid_Call", s.get("Call_Cnt").getAsInt());
            o.addProperty("Score_Star_Pnt", s.get("Star_Pnt_Avg").getAsDouble()); o.addProperty("Score_Review", s.get("Review_Cnt").getAsInt());
            o.addProperty("Distance", s.get("distance").getAsDouble()); o.addProperty("Rank", out.size() + 1);
            out.add(o);
        }
        return field("a_list", out);
    }

    // ---------------------------------------------------------------- members, favourites, orders

    private JsonObject login(Request r) {
        JsonObject u = r.param("snskey").isEmpty() ? user("user_id", r.param("user_id")) : user("snskey", r.param("snskey"));
        if (u == null || r.param("snskey").isEmpty() && !s(u, "user_pw").equals(r.param("user_pw"))) {
            JsonObject o = fail("The ID or password is wrong.");
            o.addProperty("i_result", 0);
            return o;
        }
        JsonObject o = shown(u);
        o.addProperty("i_result", 1);
        o.addProperty("s_userId", s(u, "user_id"));
        o.addProperty("s_SecurityKey", "sk-" + s(u, "i_key"));
        o.addProperty("Token", "token-" + s(u, "i_key"));
        return o;
    }

    /** A member as the app is shown it: no password, no favourites list. */
    private static JsonObject shown(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("user_pw");
        o.remove("favorites");
        return o;
    }

    /** The member of number [mem] whose login token is [token] (what login hands out), else null. */
    private JsonObject member(String mem, String token) {
        JsonObject u = user("i_key", mem);
        return u != null && token.equals("token-" + mem) ? u : null;
    }

    /**
     * My page's rows: the rider-apply row for everybody; for a member (mem and its login token) the orders under
     * way ("ordering", less those cancelled) and whether its pay is registered, with the pay row's line.
     */
    private JsonObject myPage(Request r) {
        JsonObject o = ok(), page = db.getAsJsonObject("my_page");
        o.addProperty("Connect_Apply_Yn", s(page, "Connect_Apply_Yn"));
        if (r.param("mem").isEmpty()) { o.addProperty("Ord_Ing_Cnt", 0); o.addProperty("Pay_Reg_Yn", "N"); o.addProperty("Pay_Desc", s(page, "Pay_Desc_Guest")); return o; }
        JsonObject u = member(r.param("mem"), r.param("security"));
        if (u == null) return fail("Log in again.");
        int ordering = 0;
        if (u.has("ordering")) for (JsonElement e : u.getAsJsonArray("ordering")) if (!trackingCancelled.contains(e.getAsString())) ordering++;
        boolean pay = s(u, "Pay_Reg_Yn").equals("Y");
        o.addProperty("Ord_Ing_Cnt", ordering); o.addProperty("Pay_Reg_Yn", pay ? "Y" : "N");
        o.addProperty("Pay_Desc", s(page, pay ? "Pay_Desc_Registered" : "Pay_Desc_Unregistered"));
        return o;
    }

    /** A member as the member API answers it (UserInfo). */
    private static JsonObject memberInfo(JsonObject u) {
        JsonObject o = ok();
        o.addProperty("Mem_No", s(u, "i_key")); o.addProperty("Mem_Id", s(u, "user_id")); o.addProperty("Nick_Nm", s(u, "s_userNickName"));
        o.addProperty("Email", s(u, "s_userEmail")); o.addProperty("Mobile_No", s(u, "Mobile_No")); o.addProperty("Mem_Cpn_Cnt", s(u, "Mem_Cpn_Cnt"));
        o.addProperty("Mem_Photo_Url", s(u, "s_userImage").isEmpty() ? "http://img.company.example/profile/default.png" : s(u, "s_userImage"));
        o.addProperty("Join_Type", s(u, "snskey").isEmpty() ? "EMAIL" : "FACEBOOK"); o.addProperty("Mem_Grade_Cd", s(u, "mem_grade_cd"));
        o.addProperty("Recv_Email_Yn", s(u, "s_Emailyn").equals("Y") ? "Y" : "N"); o.addProperty("Recv_Sms_Yn", s(u, "Sms_Yn").equals("Y") ? "Y" : "N");
        return o;
    }

    /**
     * The profile screen's save: a nickname (1 to 20, not another member's), a password (empty keeps it; else 10 to 20),
     * a phone number (a new one only once certified), a photo (a file part; none keeps it).
     */
    private JsonObject memberModify(Request r) {
        JsonObject u = member(r.param("mem"), r.param("security"));
        if (u == null) return fail("Log in again.");
        String nick = r.param("nick").trim(), pwd = r.param("pwd"), mobile = r.param("mobile");
        if (nick.isEmpty() || nick.length() > 20) return fail("Enter a nickname of 1 to 20 characters.");
        JsonObject other = user("s_userNickName", nick);
        if (other != null && other != u) return fail("This nickname is already in use.");
        if (!pwd.isEmpty() && (pwd.length() < 10 || pwd.length() > 20)) return fail("Use 10 to 20 characters for the password.");
        if (!mobile.equals(s(u, "Mobile_No")) && !certified.containsKey(mobile)) return fail("Certify the phone number first.");
        u.addProperty("s_userNickName", nick); u.addProperty("Mobile_No", mobile);
        if (!pwd.isEmpty()) u.addProperty("user_pw", pwd);
        if (!r.param("photo").isEmpty()) u.addProperty("s_userImage", "http://img.company.example/profile/" + s(u, "i_key") + "_" + System.nanoTime() + ".jpg");
        return memberInfo(u);
    }

    private JsonObject passwordEdit(Request r) {
        JsonObject u = user("user_id", r.param("edit_id"));
        if (u == null || !s(u, "user_pw").equals(r.param("current_pw"))) return fail("The current password is wrong.");
        if (r.param("edit_pw").length() < 4) return fail("The new password is too short.");
        u.addProperty("user_pw", r.param("edit_pw"));
        return ok();
    }

    /** A shop's menus as the classic menu screen reads them (MenuResponse): the shop's menu groups of the data, flattened. */
    private JsonObject menuDetail(JsonObject shop) {
        JsonObject o = new JsonObject(), info = new JsonObject();
        info.addProperty("Shop_No", s(shop, "Shop_No")); info.addProperty("Shop_Nm", s(shop, "Shop_Nm"));
        info.addProperty("Ct_Cd", s(shop, "Ct_Cd")); info.addProperty("Ct_Cd_Nm", "");
        info.addProperty("Cart_Key", s(shop, "Shop_No")); info.addProperty("Option_Ids", "");
        info.addProperty("Orderable", "Y".equals(s(shop, "Use_Yn_Ord")));
        o.add("Shop_Info", info);
        o.addProperty("Shop_Nm", s(shop, "Shop_Nm"));
        o.addProperty("Min_Ord_Price", s(shop, "Min_Ord_Price"));
        JsonArray foods = new JsonArray();
        for (JsonElement g : menuOf("Shop_No", s(shop, "Shop_No")).getAsJsonArray("List_Shop_Food_Grp"))
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("List_Shop_Food")) {
                JsonObject src = f.getAsJsonObject(), food = new JsonObject();
                food.addProperty("Shop_Food_Seq", s(src, "Shop_Food_Seq")); food.addProperty("Food_Nm", s(src, "Food_Nm"));
                food.addProperty("Food_Cont", s(src, "Food_Cont")); food.add("Menu_Img", new JsonArray());
                food.addProperty("Nutrition_Url", "");
                food.addProperty("Adult_Yn", src.has("Adult_Yn") && src.get("Adult_Yn").getAsBoolean());
                food.addProperty("Soldout_Yn", src.has("Soldout_Yn") && src.get("Soldout_Yn").getAsBoolean());
                food.addProperty("Cook_Ty_Cd", s(src, "Cook_Ty_Cd")); // how an eat-out menu is prepared
                JsonArray groups = new JsonArray();
                for (JsonElement pg : src.getAsJsonArray("List_Shop_Food_Price_Grp")) {
                    JsonObject p = pg.getAsJsonObject(), group = new JsonObject();
                    group.addProperty("Shop_Food_Price_Grp_Nm", s(p, "Shop_Food_Price_Grp_Nm"));
                    group.add("Min_Sel", p.get("Min_Sel")); group.add("Max_Sel", p.get("Max_Sel")); group.addProperty("Def_Price_Yn", s(p, "Def_Price_Yn"));
                    group.add("Food_Price_List", p.get("List_Shop_Food_Price").deepCopy());
                    groups.add(group);
                }
                food.add("Food_Price", groups);
                foods.add(food);
            }
        o.add("Food_Box", foods);
        return o;
    }

    private JsonObject userEdit(Request r) {
        JsonObject u = user("user_id", r.param("edit_id"));
        if (u == null) return fail("Not a member.");
        String[][] keys = {{"edit_pw", "user_pw"}, {"edit_email", "s_userEmail"}, {"edit_nick", "s_userNickName"}, {"edit_emailY", "s_Emailyn"},
                {"moblie", "Mobile_No"}, {"gender", "Gender_Cd"}, {"birthdt", "Brith_Dt"}, {"lat", "Loc_Pnt_Lat"}, {"lng", "Loc_Pnt_Lng"}};
        for (String[] k : keys) if (!r.param(k[0]).isEmpty()) u.addProperty(k[1], r.param(k[0]));
        return ok();
    }

    private JsonObject join(Request r) {
        String email = r.param("email"), sns = r.param("snskey");
        JsonObject u = sns.isEmpty() ? user("user_id", email) : user("snskey", sns);
        if (u != null && sns.isEmpty()) return fail("This e-mail is already a member.");
        boolean isNew = u == null;
        if (isNew) {
            if (!email.contains("@") && sns.isEmpty()) return fail("Not an e-mail address.");
            if (sns.isEmpty() && r.param("pwd").length() < 4) return fail("The password is too short.");
            u = defaults("s_userImage=,Mem_Cert_1_Yn=N,Mem_Agree_2_Yn=N,Mod_Yn_Email=Y,Brith_Dt=,Loc_Pnt_Lat=,Loc_Pnt_Lng=,Addr=,Gender_Cd=,"
                    + "point_rate=0,esti_amt=0,mem_grade_cont=", "favorites");
            long no = 9000;
            for (JsonElement e : arr("users")) no = Math.max(no, (long) num(s(e.getAsJsonObject(), "i_key")) + 1);
            u.addProperty("i_key", String.valueOf(no)); u.addProperty("user_id", email); u.addProperty("user_pw", r.param("pwd"));
            u.addProperty("snskey", sns); u.addProperty("s_userEmail", email); u.addProperty("s_userNickName", email.replaceFirst("@.*", ""));
            u.addProperty("Mobile_No", r.param("mobile")); u.addProperty("s_Emailyn", r.param("rcvemail")); u.addProperty("Mem_Cpn_Cnt", "0");
            u.addProperty("mem_grade_cd", "1"); u.addProperty("grade_nm", "Bronze"); u.addProperty("pt", "0");
            arr("users").add(u);
        }
        JsonObject o = rslt(1);
        o.addProperty("Mem_No", s(u, "i_key"));
        o.addProperty("New_Mem_Yn", isNew ? "Y" : "N");
        return o;
    }

    // ---------------------------------------------------------------- the newer sign-up (UserApiClient, mem2/*)

    /** An e-mail id: name@host.tld. */
    static final String EMAIL_ID = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    /** A password: 8 to 20 characters with a letter and a digit, no spaces. */
    static final String PASSWORD = "(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}";

    private void signUpRoutes(StubServer server) {
        server.route("mem2/email_id_chk", r -> { String id = r.param("memid").trim();
            if (!id.matches(EMAIL_ID)) return fail("Enter an e-mail address as your ID.");
            JsonObject o = rslt(1); o.addProperty("Use_Yn", user("user_id", id) == null ? "Y" : "N"); return o; });
        server.route("mem2/nick_chk", r -> { String nick = r.param("nick").trim();
            if (nick.length() < 2 || nick.length() > 10) return fail("A nickname has 2 to 10 characters.");
            JsonObject o = rslt(1); o.addProperty("Use_Yn", user("s_userNickName", nick) == null ? "Y" : "N");
            if (user("s_userNickName", nick) != null) o.addProperty("Err_Msg", "This nickname is already in use."); return o; });
        server.route("mem2/reg_chk", r -> { JsonObject o = rslt(1); boolean used = user("Mobile_No", r.param("mobile")) != null;
            o.addProperty("Reg_Yn", used ? "N" : "Y"); if (used) o.addProperty("Err_Msg", "A member already uses this mobile number."); return o; });
        server.route("mem2/cert_snd", r -> { String mobile = r.param("addr");
            if (!mobile.matches("01\\d{8,9}")) return fail("Enter a mobile number.");
            certSent.put(mobile, s(db, "cert_code")); certified.remove(mobile); return rslt(1); }); // the SMS: the data's code
        server.route("mem2/cert_chk", r -> { String mobile = r.param("addr"), sent = certSent.get(mobile);
            if (sent == null) return fail("Ask for a certification number first.");
            if (!sent.equals(r.param("certno"))) return fail("The certification number does not match.");
            certified.put(mobile, sent); return rslt(1); });
        server.route("mem2/id_list", r -> { JsonArray ids = new JsonArray(); // ids under a mobile number, the name part masked after 3 letters
            for (JsonElement e : filter(arr("users"), u -> !r.param("addr").isEmpty() && s(u, "Mobile_No").equals(r.param("addr")))) {
                String id = s(e.getAsJsonObject(), "user_id"); int at = Math.max(0, id.indexOf('@'));
                ids.add(id.substring(0, Math.min(3, at)) + "***" + id.substring(at)); }
            return field("id_list", ids); });
        server.route("mem2/reg", this::signUp);
    }

    /** A new member with an e-mail id: the id free, the password rule met, the mobile certified with that number. */
    private JsonObject signUp(Request r) {
        String id = r.param("id").trim(), pwd = r.param("pwd"), mobile = r.param("mobile"), nick = r.param("nick").trim();
        if (!id.matches(EMAIL_ID)) return fail("Enter an e-mail address as your ID.");
        if (user("user_id", id) != null) return fail("This ID is already a member.");
        if (!pwd.matches(PASSWORD)) return fail("The password needs 8 to 20 characters with letters and digits.");
        if (!r.param("certno").equals(certified.get(mobile))) return fail("Certify your mobile number first.");
        if (nick.isEmpty() || user("s_userNickName", nick) != null) return fail("Choose another nickname.");
        JsonObject u = defaults("s_userImage=,Mem_Cert_1_Yn=Y,Mem_Agree_2_Yn=N,Mod_Yn_Email=N,Loc_Pnt_Lat=,Loc_Pnt_Lng=,Addr=,Gender_Cd=,"
                + "point_rate=0,esti_amt=0,mem_grade_cont=,Mem_Cpn_Cnt=0,mem_grade_cd=1,grade_nm=Bronze,pt=0", "favorites");
        long no = 9000;
        for (JsonElement e : arr("users")) no = Math.max(no, (long) num(s(e.getAsJsonObject(), "i_key")) + 1);
        u.addProperty("i_key", String.valueOf(no)); u.addProperty("user_id", id); u.addProperty("user_pw", pwd);
        u.addProperty("snskey", ""); u.addProperty("s_userEmail", r.param("email").isEmpty() ? id : r.param("email"));
        u.addProperty("s_userNickName", nick); u.addProperty("Mobile_No", mobile); u.addProperty("Brith_Dt", r.param("birth"));
        u.addProperty("s_Emailyn", r.param("agreecd[]").contains("MARKETING") ? "Y" : "N");
        arr("users").add(u);
        certified.remove(mobile);
        JsonObject o = rslt(1);
        o.addProperty("Mem_No", String.valueOf(no));
        return o;
    }

    /** Favourite add (type=P) or remove (type=M) for the member "mem", or only counted for a device. */
    private JsonObject bookmark(Request r) {
        JsonObject shop = shop(r.param("key"));
        if (shop == null) return fail("No such shop.");
        boolean add = r.param("type").equals("P");
        JsonObject u = user("i_key", r.param("mem"));
        if (u != null) {
            JsonArray fav = u.getAsJsonArray("favorites");
            fav.remove(new JsonPrimitive(r.param("key")));
            if (add) fav.add(r.param("key"));
        } else {
            int n = shop.has("Favorite_Cnt_Dvc") ? shop.get("Favorite_Cnt_Dvc").getAsInt() : 0;
            shop.addProperty("Favorite_Cnt_Dvc", Math.max(0, n + (add ? 1 : -1)));
        }
        return ok();
    }

    private JsonObject preferable(Request r) {
        Set<String> fav = new LinkedHashSet<>(split(r.param("listfavorite")));
        JsonObject u = user("i_key", r.param("mem"));
        if (u != null) for (JsonElement e : u.getAsJsonArray("favorites")) fav.add(e.getAsString());
        Set<String> ord = new LinkedHashSet<>();
        for (JsonObject o : orders) if (u != null && s(o, "mem").equals(s(u, "i_key")) || !r.param("ord").isEmpty() && s(o, "Ord_No").equals(r.param("ord"))) ord.add(s(o, "shop"));
        JsonObject o = field("favorite_list", shops(fav));
        o.add("call_list", shops(split(r.param("listcall"))));
        o.add("ord_list", shops(ord));
        return o;
    }

    private JsonArray shops(Collection<String> numbers) {
        JsonArray out = new JsonArray();
        for (String no : numbers) { JsonObject s = shop(no); if (s != null) out.add(listItem(s, 0, 0)); }
        return out;
    }

    private JsonObject franchise(Request r) {
        JsonObject f = find(arr("franchises"), "Fr_No", r.param("fr"));
        if (f == null) return fail("No such franchise.");
        JsonObject o = f.deepCopy();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : filter(arr("shops"), s -> s(s, "Fr_No").equals(s(f, "Fr_No"))))
            rows.add(listItem(e.getAsJsonObject(), num(r.param("lat")), num(r.param("lng"))));
        rows.sort(Comparator.comparingDouble(e -> e.getAsJsonObject().get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        o.add("shop_list", list);
        JsonObject info = new JsonObject(), menu = new JsonObject();
        info.addProperty("Comp_Nm", s(f, "Comp_Nm"));
        info.addProperty("Fr_Tel_No", s(f, "Fr_Tel_No"));
        menu.add("menu_img", new JsonArray());
        menu.add("menu_info", info);
        menu.add("menu_ord", menuOrd(menuOf("Fr_No", s(f, "Fr_No"))));
        o.add("menu", menu);
        return o;
    }

    /** The menus of a shop (key Shop_No) or a franchise (Fr_No): its entry of the data's "menus" (none: no menus). */
    private JsonObject menuOf(String key, String no) {
        JsonObject m = find(arr("menus"), key, no);
        JsonObject menu = new JsonObject();
        menu.add("List_Rec_Shop_Food", m != null && m.has("List_Rec_Shop_Food") ? m.get("List_Rec_Shop_Food").deepCopy() : new JsonArray());
        menu.add("List_Shop_Food_Grp", m != null && m.has("List_Shop_Food_Grp") ? m.get("List_Shop_Food_Grp").deepCopy() : new JsonArray());
        return menu;
    }

    /** A shop's foods by their number (Shop_Food_Seq). */
    private Map<String, JsonObject> foodsOf(String shopNo) {
        Map<String, JsonObject> foods = new HashMap<>();
        for (JsonElement g : menuOf("Shop_No", shopNo).getAsJsonArray("List_Shop_Food_Grp"))
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("List_Shop_Food")) foods.put(s(f.getAsJsonObject(), "Shop_Food_Seq"), f.getAsJsonObject());
        return foods;
    }

    /** The orderable menu as the app's Menu_ord reads it: recommended foods (rec) and food groups (normal). */
    private JsonObject menuOrd(JsonObject m) {
        JsonObject ord = new JsonObject();
        ord.add("rec", m.get("List_Rec_Shop_Food"));
        ord.add("normal", m.get("List_Shop_Food_Grp"));
        return ord;
    }

    /** osf (shopno) or off (frno): the order menu of the shop or franchise (the shop icons and delivery notice are everybody's). */
    private JsonObject orderMenu(Request r) {
        JsonObject o = db.getAsJsonObject("menu").deepCopy();
        if (r.param("command").equals("off")) {
            JsonObject f = find(arr("franchises"), "Fr_No", r.param("frno"));
            if (f == null) return fail("No such franchise.");
            menuOf("Fr_No", s(f, "Fr_No")).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            JsonObject info = new JsonObject();
            info.addProperty("Comp_Nm", s(f, "Comp_Nm")); info.addProperty("Fr_Tel_No", s(f, "Fr_Tel_No")); info.addProperty("Fr_Header_Img_Url", "");
            o.add("Fr_Info", info);
            return o;
        }
        JsonObject s = shop(r.param("shopno"));
        if (s == null) return fail("No such shop.");
        menuOf("Shop_No", s(s, "Shop_No")).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        JsonObject info = new JsonObject();
        for (String k : new String[]{"Shop_Nm", "Tel_No", "Vel_No", "Addr", "Min_Ord_Price", "Use_Yn_Ord", "Use_Yn_Ord_Menu", "Dlvry_Tm_B",
                "Dlvry_Mi_B", "Dlvry_Tm_E", "Dlvry_Mi_E", "Ct_Cd", "Ct_Ty_Cd"}) info.add(k, s.get(k));
        info.addProperty("Available_Order", s(s, "Use_Yn_Ord"));
        info.addProperty("Fr_Yn", s(s, "Fr_No").isEmpty() ? "N" : "Y");
        for (String k : new String[]{"Att_Cont", "Shop_Ord_Att", "Shop_Header_Img_Url", "Dsm_No", "Shop_Owner_No", "Fr_Header_Img_Url",
                "Dsm_Tel_No", "Shop_Prom_Cd", "Promotion_Info"}) info.addProperty(k, "");
        info.addProperty("Use_Yn_Header_Img", "N");
        o.add("Shop_Info", info);
        return o;
    }

    /**
     * ord_food_i: the order (jsonord: Shop_No, Mem_No, Order_List of Food_Seq, Quantity, Food_Grp of Grp_Seq and
     * Price_Seq) is priced from the menu and kept; answers its number and the pay page. Refused: a shop that takes no
     * orders now, an empty order, a quantity outside 1..10, a food or price the menu lacks, a required option group
     * left empty, a sum under the shop's minimum order.
     */
    private JsonObject order(Request r) {
        JsonObject ord;
        try { ord = JsonParser.parseString(r.param("jsonord")).getAsJsonObject(); } catch (RuntimeException e) { return fail("The order could not be read."); }
        JsonObject shop = shop(s(ord, "Shop_No"));
        if (shop == null) return fail("No such shop.");
        if (!s(shop, "Use_Yn_Ord").equals("Y") || !s(shop, "Live_Yn_Ord").equals("Y")) return fail(s(shop, "Shop_Nm") + " takes no orders now.");
        JsonArray list = ord.has("Order_List") ? ord.getAsJsonArray("Order_List") : new JsonArray();
        if (list.size() == 0) return fail("The cart is empty.");
        Map<String, JsonObject> foods = foodsOf(s(shop, "Shop_No"));
        long amount = 0;
        for (JsonElement e : list) {
            JsonObject line = e.getAsJsonObject(), food = foods.get(s(line, "Food_Seq"));
            int qty = (int) num(s(line, "Quantity"));
            if (food == null) return fail("A menu item is no longer sold.");
            if (qty < 1 || qty > 10) return fail("Order 1 to 10 of each menu item.");
            long each = 0;
            for (JsonElement pg : food.getAsJsonArray("List_Shop_Food_Price_Grp")) {
                JsonObject grp = pg.getAsJsonObject(), chosen = null;
                for (JsonElement c : line.getAsJsonArray("Food_Grp")) if (s(c.getAsJsonObject(), "Grp_Seq").equals(s(grp, "Shop_Food_Price_Grp_Seq"))) chosen = c.getAsJsonObject();
                int picked = 0;
                for (JsonElement seq : chosen == null ? new JsonArray() : chosen.getAsJsonArray("Price_Seq")) {
                    JsonObject price = find(grp.getAsJsonArray("List_Shop_Food_Price"), "Shop_Food_Price_Seq", seq.getAsString());
                    if (price == null) return fail("A menu option is no longer sold.");
                    each += (long) num(s(price, "Food_Price").replace(",", ""));
                    picked++;
                }
                if (picked < num(s(grp, "Min_Sel"))) return fail("Choose " + s(grp, "Shop_Food_Price_Grp_Nm") + " for " + s(food, "Food_Nm") + ".");
            }
            amount += each * qty;
        }
        if (amount < num(s(shop, "Min_Ord_Price"))) return fail(s(shop, "Shop_Nm") + " takes orders from " + s(shop, "Min_Ord_Price") + " won.");
        JsonObject o = new JsonObject();
        String no = String.valueOf(20261213000L + orders.size() + 1);
        o.addProperty("Ord_No", no);
        o.addProperty("shop", s(shop, "Shop_No"));
        o.addProperty("mem", s(ord, "Mem_No"));
        o.addProperty("amount", amount);
        orders.add(o);
        JsonObject out = new JsonObject();
        out.addProperty("Ord_No", no);
        out.addProperty("Purch_Url", "https://www.company.example/baro/pay?ord_no=" + no + "&amount=" + amount);
        return out;
    }

    /**
     * v1/cart/order: the cart's JSON (CartDatabase.getOrderJson: shop_no, items of menu_no, count, options of title and
     * names, total_price; the newer cart adds service_channel), priced from the shop's menus in the data (each price
     * group's choices by their names), kept as an order waiting for its pay page (the server's cart, until
     * v1/cart/clear); answers its number and the pay page. Refused: a shop that takes no orders now, a menu or choice
     * the shop does not sell (or sold out), a count outside 1..10, a price group left without its choice, a total that
     * is not the menus' sum, a delivery under the shop's minimum.
     */
    private JsonObject cartOrder(JsonObject ord) {
        JsonObject shop = shop(s(ord, "shop_no"));
        if (!s(shop, "Use_Yn_Ord").equals("Y") || !s(shop, "Live_Yn_Ord").equals("Y")) return fail(s(shop, "Shop_Nm") + " takes no orders now.");
        Map<String, JsonObject> foods = foodsOf(s(shop, "Shop_No"));
        long amount = 0;
        for (JsonElement e : ord.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject(), food = foods.get(s(line, "menu_no"));
            int count = (int) num(s(line, "count"));
            if (food == null || food.has("Soldout_Yn") && food.get("Soldout_Yn").getAsBoolean()) return fail("A menu item is no longer sold.");
            if (count < 1 || count > 10) return fail("Order 1 to 10 of each menu item.");
            long each = 0;
            for (JsonElement pg : food.getAsJsonArray("List_Shop_Food_Price_Grp")) {
                JsonObject grp = pg.getAsJsonObject();
                JsonObject chosen = find(line.has("options") ? line.getAsJsonArray("options") : new JsonArray(), "title", s(grp, "Shop_Food_Price_Grp_Nm"));
                JsonArray names = chosen == null || !chosen.has("names") ? new JsonArray() : chosen.getAsJsonArray("names");
                for (JsonElement name : names) {
                    JsonObject price = find(grp.getAsJsonArray("List_Shop_Food_Price"), "Food_Price_Nm", name.getAsString());
                    if (price == null || price.has("Soldout_Yn") && price.get("Soldout_Yn").getAsBoolean()) return fail("A menu option is no longer sold.");
                    each += (long) num(s(price, "Food_Price").replace(",", ""));
                }
                if (names.size() < num(s(grp, "Min_Sel"))) return fail("Choose " + s(grp, "Shop_Food_Price_Grp_Nm") + " for " + s(food, "Food_Nm") + ".");
            }
            amount += each * count;
        }
        if (ord.has("total_price") && (long) num(s(ord, "total_price")) != amount) return fail("The order's total does not match its menus.");
        if ((!ord.has("service_channel") || "DELIVERY".equals(s(ord, "service_channel"))) && amount < num(s(shop, "Min_Ord_Price").replace(",", "")))
            return fail(s(shop, "Shop_Nm") + " takes orders from " + s(shop, "Min_Ord_Price") + " won.");
        JsonObject o = new JsonObject();
        String no = String.valueOf(20261213000L + orders.size() + 1);
        o.addProperty("Ord_No", no);
        o.addProperty("shop", s(shop, "Shop_No"));
        o.addProperty("mem", "");
        o.addProperty("amount", amount);
        o.addProperty("cart", true);
        orders.add(o);
        JsonObject out = new JsonObject();
        out.addProperty("Ord_No", no);
        out.addProperty("Purch_Url", "https://www.company.example/baro/pay?ord_no=" + no + "&amount=" + amount);
        return out;
    }

    /** The delivery state of an order: the data file's, or one placed here (waiting for the shop). */
    private JsonObject trace(String orderNumber) {
        JsonObject t = find(arr("delivery_traces"), "orderNumber", orderNumber);
        if (t != null) return t;
        for (JsonObject o : orders) if (s(o, "Ord_No").equals(orderNumber)) {
            t = new JsonObject(); t.addProperty("orderNumber", orderNumber); t.addProperty("status", "WAITING"); t.addProperty("message", "The shop will confirm soon.");
            arr("delivery_traces").add(t); return t; }
        return null;
    }

    /**
     * One order's tracking (data "delivery_tracking"): the order's fixed part with the step
     * reached, each read one step further (the last step stays); a cancelled order reads as CANCELED.
     */
    private Object tracking(String orderNumber) {
        JsonObject t = find(arr("delivery_tracking"), "orderNumber", orderNumber);
        if (t == null) return StubServer.error(404, "No such order.");
        JsonArray steps = t.getAsJsonArray("steps");
        int read = trackingReads.merge(orderNumber, 1, Integer::sum) - 1;
        JsonObject out = t.deepCopy();
        out.remove("steps");
        JsonObject step = steps.get(Math.min(read, steps.size() - 1)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : step.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        if (trackingCancelled.contains(orderNumber)) {
            out.addProperty("status", "CANCELED"); out.addProperty("title", "Order cancelled");
            out.addProperty("message", "Cancelled at your request."); out.addProperty("cancelable", false); out.remove("rider");
        }
        return out;
    }

    /** Cancels an order while its step allows it (before the shop accepts). */
    private JsonObject trackingCancel(String orderNumber) {
        JsonObject t = find(arr("delivery_tracking"), "orderNumber", orderNumber), o = new JsonObject();
        boolean ok = false;
        if (t != null && !trackingCancelled.contains(orderNumber)) {
            JsonArray steps = t.getAsJsonArray("steps");
            JsonObject step = steps.get(Math.min(Math.max(trackingReads.getOrDefault(orderNumber, 1) - 1, 0), steps.size() - 1)).getAsJsonObject();
            ok = step.has("cancelable") && step.get("cancelable").getAsBoolean();
        }
        if (ok) trackingCancelled.add(orderNumber);
        o.addProperty("result", ok);
        o.addProperty("message", ok ? "" : t == null ? "No such order." : "The shop has started on it: it can no longer be cancelled.");
        return o;
    }

    /** The live order status list: orders under way (the data file's, then those placed here), and earlier news by day. */
    private JsonObject nowMessages(Request r) {
        JsonObject now = db.has("now") ? db.getAsJsonObject("now") : new JsonObject();
        JsonArray live = new JsonArray();
        for (JsonElement e : now.has("live_orders") ? now.getAsJsonArray("live_orders") : new JsonArray())
            if (!"done".equals(s(e.getAsJsonObject(), "status"))) live.add(e.deepCopy());
        for (JsonObject o : orders) {
            JsonObject shop = shop(s(o, "shop")), m = new JsonObject(), order = new JsonObject();
            m.addProperty("type", "NORMAL");
            m.addProperty("title", "Order received");
            m.addProperty("content", "The shop has your order " + s(o, "Ord_No") + ".");
            m.addProperty("created_time", "now");
            m.addProperty("exposure_bullet", true);
            order.addProperty("order_no", s(o, "Ord_No"));
            order.addProperty("shop_name", shop == null ? "" : s(shop, "Shop_Nm"));
            JsonArray ms = new JsonArray(); ms.add(m); order.add("messages", ms);
            live.add(order);
        }
        JsonObject out = field("live_orders", live);
        out.add("history", now.has("history") ? now.get("history").deepCopy() : new JsonArray());
        return out;
    }

    private JsonObject areaAdd(Request r) {
        if (r.param("title").trim().isEmpty()) return result(0);
        JsonArray a = areas.computeIfAbsent(r.param("id"), k -> new JsonArray());
        JsonObject d = nearestDong(num(r.param("latitude")), num(r.param("longitude"))), e = new JsonObject();
        int key = 1;
        for (JsonElement x : a) key = Math.max(key, x.getAsJsonObject().get("i_key").getAsInt() + 1);
        e.addProperty("i_key", key); e.addProperty("s_title", r.param("title"));
        e.addProperty("f_latitude", num(r.param("latitude"))); e.addProperty("f_longitude", num(r.param("longitude")));
        e.addProperty("s_addr1", s(d, "Rgn1_Nm")); e.addProperty("s_addr2", s(d, "Rgn2_Nm")); e.addProperty("s_addr3", s(d, "Rgn3_Nm"));
        a.add(e);
        return ok();
    }

    private JsonObject alarmCheck(Request r) {
        JsonObject a = find(arr("alarms"), "App_Alm_Seq", r.param("seq"));
        JsonObject o = rslt(a == null ? 0 : 1);
        if (a == null) { a = new JsonObject(); a.addProperty("App_Alm_Seq", (long) num(r.param("seq"))); }
        o.add("app_alm_info", a.deepCopy());
        return o;
    }

    /** The dong nearest to lat/lng, with the keys of DongItem and of ReverseGeoData. */
    private JsonObject nearestDong(double lat, double lng) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : arr("dongs")) {
            JsonObject d = e.getAsJsonObject();
            double dd = Math.pow(num(s(d, "Loc_Png_Lat")) - lat, 2) + Math.pow(num(s(d, "Loc_Png_Lng")) - lng, 2);
            if (dd < bestD) { bestD = dd; best = d; }
        }
        JsonObject o = best.deepCopy();
        for (int i = 1; i <= 3; i++) {
            o.addProperty("s_addr" + i + "nm", s(best, "Rgn" + i + "_Nm"));
            o.addProperty("s_addr" + i + "nm_eng", s(best, "Rgn" + i + "_Nm_Eng"));
            o.addProperty("s_addr" + i + "cd", s(best, "Rgn" + i + "_Cd"));
        }
        return o;
    }

    private JsonArray curationTitles() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("curations")) { JsonObject c = new JsonObject();
            c.addProperty("id", s(e.getAsJsonObject(), "id")); c.addProperty("title", s(e.getAsJsonObject(), "title")); out.add(c); }
        return out;
    }

    /** One curation: its title and its shops in the curation's order (name, logo, delivery hours, tags). */
    private Object curation(Request r) {
        JsonObject c = find(arr("curations"), "id", r.param("id"));
        if (c == null) return StubServer.error(404, "no such curation");
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("title", s(c, "title"));
        JsonArray shops = new JsonArray();
        for (JsonElement no : c.getAsJsonArray("shops")) {
            JsonObject shop = shop(no.getAsString());
            if (shop == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("shopNo", Long.parseLong(s(shop, "Shop_No")));
            item.addProperty("name", s(shop, "Shop_Nm"));
            item.addProperty("imageUrl", "http://" + s(shop, "Logo_Host") + s(shop, "Logo_Path") + s(shop, "Logo_File"));
            item.addProperty("deliveryText", s(shop, "Dlvry_Tm"));
            item.add("tags", c.has("tags") ? c.get("tags").deepCopy() : new JsonArray());
            shops.add(item);
        }
        o.add("shops", shops);
        return o;
    }

    /** A category's shops (ct; empty: all), most called first, with their rank, a page (offset/limit) at a time. */
    private JsonObject ranking(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr("shops")) if (any(r.param("ct"), s(e.getAsJsonObject(), "Ct_Cd"))) rows.add(listItem(e.getAsJsonObject(), 0, 0));
        rows.sort((x, y) -> Integer.compare(y.get("Call_Cnt").getAsInt(), x.get("Call_Cnt").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) { row.addProperty("Rank", out.size() + 1); out.add(row); }
        return field("shop_list", page(out, r));
    }

    // ---------------------------------------------------------------- small helpers

    private JsonArray arr(String name) { return db.has(name) ? db.getAsJsonArray(name) : new JsonArray(); }
    private JsonObject shop(String no) { return find(arr("shops"), "Shop_No", no); }
    private JsonObject review(String seq) { return find(arr("reviews"), "Shop_Review_Seq", seq); }
    private JsonObject user(String key, String value) { return value.isEmpty() ? null : find(arr("users"), key, value); }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.isJsonObject() && s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray a, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** offset/limit paging of a list (no limit: all). */
    private static JsonArray page(JsonArray a, Request r) {
        int offset = (int) num(r.param("offset")), limit = r.param("limit").isEmpty() ? Integer.MAX_VALUE : (int) num(r.param("limit"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < a.size() && out.size() < limit; i++) out.add(a.get(i));
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String s) { try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; } }
    /** A filter value that is empty, "0" or "null" takes any. */
    private static boolean any(String want, String have) { return want.isEmpty() || want.equals("0") || want.equals("null") || want.equals(have); }
    private static boolean contains(JsonArray a, String v) { for (JsonElement e : a) if (e.getAsString().equals(v)) return true; return false; }
    private static List<String> split(String s) { List<String> out = new ArrayList<>(); for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim()); return out; }
    private static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
    /** An object with the given "key=value,..." strings and empty lists. */
    private static JsonObject defaults(String values, String... lists) {
        JsonObject o = new JsonObject();
        for (String kv : values.split(",")) o.addProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        for (String l : lists) o.add(l, new JsonArray());
        return o;
    }
    private static JsonObject field(String key, JsonElement value) { JsonObject o = new JsonObject(); o.add(key, value); return o; }
    private static JsonObject result(int i) { JsonObject o = new JsonObject(); o.addProperty("i_result", i); return o; }
    private static JsonObject rslt(int i) { JsonObject o = new JsonObject(); o.addProperty("Rslt_Cd", i); return o; }
    private static JsonObject ok() { JsonObject o = result(1); o.addProperty("Rslt_Cd", 1); return o; }

    /** A refusal the app shows: Err_Msg for the Gson readers, errCode/errMessage for Network_New. */
    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Err_Cd", "1"); o.addProperty("Err_Msg", message);
        o.addProperty("errCode", "1"); o.addProperty("errMessage", message);
        o.addProperty("i_result", 0); o.addProperty("Rslt_Cd", 0);
        return o;
    }
}
