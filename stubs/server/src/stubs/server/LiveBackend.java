/*
 * The live-commerce endpoints (com/dalberio) of the back end's stand-in, on the hosts of the
 * feature toggle's domains (stubs/server/data/live.json "hosts"):
 * - api host: v1/broadcasts/{id}/status|items|chat-ticket, v1/broadcasts/{id}, v1/channels/{id}[/broadcasts|/items|/share-url],
 *   v1/schedules/calendar, v1/schedules?date=, v1/notices, POST v1/orders/try. Errors are {"error":{"code","status","message"}}.
 * - web host: the pages the API links to (order landing, notices, channel share page).
 * - chat host: one chat room a broadcast on a WebSocket (wss://CHAT/rooms/{id}) opened with a ticket's token
 *   (header X-Chat-Token): ROOM_INFO on open, each MESSAGE_REQ comes back to the whole room as a MESSAGE
 *   (the sender's copy with its tid), a broadcast that ended answers BROADCAST_TERMINATION; a broadcast with
 *   "endsAfterSeconds" ends that long after a viewer entered its room (status FINISHED, BROADCAST_TERMINATION to the room).
 * - video host: no streams (404), so the player ends in its error path.
 * Broadcast answers are built from the data file (channel fields, main item, item count, video URL);
 * orders and chat tickets are kept in memory until reload().
 */
package stubs.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import stubs.server.StubServer.Request;

final class LiveBackend {
    private static final String TOKEN_HEADER = "x-chat-token";

    private final File file;
    private JsonObject db;
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> tickets = new HashMap<>();   // token -> {broadcastId, userId, userName}
    private final Map<String, Set<StubServer.WebSocket>> rooms = new HashMap<>();
    private int messageCount, guestCount;
    private final java.util.concurrent.ScheduledExecutorService clock = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "live-clock"); t.setDaemon(true); return t; });
    private final String apiHost, webHost, chatHost, videoHost;

    LiveBackend(StubServer server, File file) throws IOException {
        this.file = file;
        reload();
        JsonObject hosts = db.getAsJsonObject("hosts");
        apiHost = hosts.get("api").getAsString();
        webHost = hosts.get("web").getAsString();
        chatHost = hosts.get("chat").getAsString();
        videoHost = hosts.get("video").getAsString();
        server.webSocket(chatHost, new ChatRoom());
    }

    synchronized void reload() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        orders.clear();
        tickets.clear();
        messageCount = 0;
        guestCount = 0;
    }

    List<String> tlsNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("tls_names")) names.add(e.getAsString());
        return names;
    }

    /** The handler for a request on one of the live hosts, or null for other hosts. */
    StubServer.Handler handler(Request r) {
        if (r.host.equals(apiHost)) return this::api;
        if (r.host.equals(webHost)) return this::page;
        if (r.host.equals(videoHost)) return x -> error(404, "NO_STREAM", "No stream at " + r.path);
        return null;
    }

    // ---------------------------------------------------------------- REST

    private synchronized Object api(Request r) {
        String[] p = r.path.split("/");
        if (p.length < 2 || !p[0].equals("v1")) return error(404, "NOT_FOUND", "No such endpoint: " + r.path);
        switch (p[1]) {
            case "broadcasts": {
                JsonObject b = p.length > 2 ? broadcast(p[2]) : null;
                if (b == null) return error(404, "BROADCAST_NOT_FOUND", "No such broadcast");
                if (p.length == 3) return broadcastAnswer(b);
                switch (p[3]) {
                    case "status": { JsonObject o = new JsonObject(); o.addProperty("id", s(b, "id")); o.addProperty("type", s(b, "status")); return o; }
                    case "items": return items(b);
                    case "chat-ticket": return ticket(b);
                    default: return error(404, "NOT_FOUND", "No such endpoint: " + r.path);
                }
            }
            case "channels": {
                JsonObject c = p.length > 2 ? find(db.getAsJsonArray("channels"), p[2]) : null;
                if (c == null) return error(404, "CHANNEL_NOT_FOUND", "No such channel");
                if (p.length == 3) return channel(c);
                switch (p[3]) {
                    case "broadcasts": return channelBroadcasts(c);
                    case "items": return channelItems(c);
                    case "share-url": { JsonObject o = new JsonObject(); o.addProperty("channelId", s(c, "id"));
                        o.addProperty("shareUrl", "https://" + webHost + "/channels/" + s(c, "id")); return o; }
                    default: return error(404, "NOT_FOUND", "No such endpoint: " + r.path);
                }
            }
            case "schedules":
                if (p.length > 2 && p[2].equals("calendar")) return calendar();
                return schedules(r.param("date"));
            case "notices": {
                JsonArray out = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    n.remove("text");
                    n.addProperty("url", "https://" + webHost + "/notices/" + s(n, "id"));
                    out.add(n);
                }
                return out;
            }
            case "orders":
                if (p.length > 2 && p[2].equals("try") && r.method.equals("POST")) return orderTry(r);
                return error(404, "NOT_FOUND", "No such endpoint: " + r.path);
            default:
                return error(404, "NOT_FOUND", "No such endpoint: " + r.path);
        }
    }

    /** A broadcast as v1/broadcasts/{id} answers it: the data plus its channel, main item and video. */
    private JsonObject broadcastAnswer(JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonArray items = o.getAsJsonArray("items");
        o.remove("items");
        o.remove("status");
        o.remove("chatNotice");
        o.remove("endsAfterSeconds");
        o.addProperty("thumbnailImageUrl", image(s(b, "id")));
        o.addProperty("itemTotalCount", items.size());
        JsonObject main = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
        o.addProperty("mainItemProductId", s(main, "itemId"));
        o.addProperty("mainItemId", s(main, "id"));
        o.addProperty("mainItemName", s(main, "name"));
        o.addProperty("mainItemThumbnailImageUrl", main.has("id") ? image(s(main, "id")) : "");
        o.addProperty("mainItemPrice", s(main, "price"));
        JsonObject c = find(db.getAsJsonArray("channels"), s(b, "channelId"));
        o.addProperty("channelName", s(c, "name"));
        o.addProperty("channelProfileImageUrl", image(s(c, "id")));
        o.addProperty("channelFollow", c.get("channelFollow").getAsBoolean());
        o.addProperty("videoProtocol", "HLS");
        o.addProperty("videoUrl", "https://" + videoHost + "/" + s(b, "videoId") + "/playlist.m3u8");
        o.addProperty("videoPlay", live(b));
        return o;
    }

    private JsonObject items(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("title", "Items");
        o.addProperty("type", s(b, "type"));
        o.addProperty("orderButtonLabel", "Order");
        JsonArray items = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) items.add(item(b, e.getAsJsonObject()));
        o.add("items", items);
        return o;
    }

    private JsonObject item(JsonObject b, JsonObject i) {
        JsonObject o = i.deepCopy();
        o.addProperty("thumbnailImageUrl", image(s(i, "id")));
        o.add("addonBadges", new JsonArray());
        o.addProperty("broadcastId", s(b, "id"));
        o.addProperty("channelId", s(b, "channelId"));
        return o;
    }

    /** A ticket to the broadcast's chat room: a live broadcast's only; the holder chats as a numbered guest. */
    private Object ticket(JsonObject b) {
        if (!live(b)) return error(409, "CHAT_ROOM_CLOSED", "The chat opens when the broadcast is on air");
        String token = UUID.randomUUID().toString();
        JsonObject holder = new JsonObject();
        holder.addProperty("broadcastId", s(b, "id"));
        holder.addProperty("userId", "guest-" + (++guestCount));
        holder.addProperty("userName", s(db, "guest_name"));
        tickets.put(token, holder);
        JsonObject o = new JsonObject();
        o.addProperty("wsUrl", "wss://" + chatHost + "/rooms/" + s(b, "id"));
        o.addProperty("token", token);
        return o;
    }

    private JsonObject channel(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("profileImageUrl", image(s(c, "id")));
        JsonArray upcoming = new JsonArray();   // the channel's reserved broadcasts
        for (JsonElement e : db.getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(b, "channelId").equals(s(c, "id")) || !s(b, "status").equals("RESERVED")) continue;
            JsonObject a = broadcastAnswer(b), u = new JsonObject();
            for (String k : new String[]{"id", "title", "thumbnailImageUrl", "startDate", "startTime", "mainItemId", "mainItemName",
                    "mainItemThumbnailImageUrl", "mainItemPrice"}) u.add(k, a.get(k));
            u.add("addonBadges", new JsonArray());
            upcoming.add(u);
        }
        o.add("broadcasts", upcoming);
        o.add("broadcastSortType", db.getAsJsonObject("sort_types").get("broadcast").deepCopy());
        o.add("itemSortType", db.getAsJsonObject("sort_types").get("item").deepCopy());
        return o;
    }

    /** The channel's broadcasts that have been on air (live or ended), newest first in the data's order. */
    private JsonObject channelBroadcasts(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(b, "channelId").equals(s(c, "id")) || s(b, "status").equals("RESERVED")) continue;
            JsonObject a = broadcastAnswer(b);
            a.add("addonBadges", new JsonArray());
            a.addProperty("isSuperLive", false);
            out.add(a);
        }
        return paged(out, out.size() == 1 ? "1 broadcast" : out.size() + " broadcasts");
    }

    /** The items of the channel's broadcasts, each with the broadcast it is sold in. */
    private JsonObject channelItems(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(b, "channelId").equals(s(c, "id"))) continue;
            for (JsonElement i : b.getAsJsonArray("items")) {
                JsonObject o = item(b, i.getAsJsonObject());
                o.addProperty("live", live(b));
                out.add(o);
            }
        }
        return paged(out, out.size() == 1 ? "1 item" : out.size() + " items");
    }

    private static JsonObject paged(JsonArray items, String total) {
        JsonObject o = new JsonObject();
        o.addProperty("totalCountText", total);
        o.add("nextCursor", JsonNull.INSTANCE);
        o.add("items", items);
        return o;
    }

    private JsonObject calendar() {
        JsonObject schedule = db.getAsJsonObject("schedule"), o = new JsonObject();
        JsonArray days = new JsonArray();
        for (JsonElement e : schedule.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("hasSchedule", schedules(s(d, "date")).size() > 0);
            days.add(d);
        }
        o.addProperty("title", s(schedule, "title"));
        o.addProperty("startTimestamp", days.size() > 0 ? days.get(0).getAsJsonObject().get("timestamp").getAsLong() : 0);
        o.add("items", days);
        return o;
    }

    /** The broadcasts of one day of the calendar ("MM/dd"), by start time. */
    private JsonArray schedules(String date) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("broadcasts"))
            if (s(e.getAsJsonObject(), "startDate").equals(date)) day.add(broadcastAnswer(e.getAsJsonObject()));
        day.sort(Comparator.comparing(b -> s(b, "startTime")));
        JsonArray out = new JsonArray();
        day.forEach(out::add);
        return out;
    }

    /**
     * Starts an order: each item must be an option of the broadcast, on sale, in a quantity the option allows;
     * the order is kept and its landing page (web host) named.
     */
    private Object orderTry(Request r) {
        JsonObject req;
        try { req = JsonParser.parseString(r.body).getAsJsonObject(); } catch (RuntimeException e) { return error(400, "BAD_REQUEST", "Not JSON"); }
        JsonObject b = broadcast(s(req, "broadcastId"));
        if (b == null) return error(404, "BROADCAST_NOT_FOUND", "No such broadcast");
        if (s(b, "status").equals("RESERVED") && !b.get("sellOnReserved").getAsBoolean() || s(b, "status").equals("FINISHED"))
            return error(409, "NOT_ON_SALE", "This broadcast sells nothing now");
        JsonArray items = req.has("items") && req.get("items").isJsonArray() ? req.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) return error(400, "NO_ITEMS", "Choose an item");
        for (JsonElement e : items) {
            JsonObject want = e.getAsJsonObject();
            JsonObject option = find(b.getAsJsonArray("items"), s(want, "itemOptionId"));
            if (option == null || !s(option, "itemId").equals(s(want, "itemId"))) return error(404, "ITEM_NOT_FOUND", "No such item in this broadcast");
            if (!s(option, "statusValue").equals("ON_SALE")) return error(409, "SOLD_OUT", s(option, "name") + " is " + s(option, "status"));
            int quantity = want.has("quantity") ? want.get("quantity").getAsInt() : 0;
            if (quantity < 1 || quantity > option.get("maxOrderCountValue").getAsInt())
                return error(400, "BAD_QUANTITY", "Order 1 to " + option.get("maxOrderCountValue").getAsInt() + " of " + s(option, "name"));
        }
        orders.add(req);
        JsonObject o = new JsonObject();
        o.addProperty("landingUrl", "https://" + webHost + "/order/landing/" + orders.size());
        o.addProperty("landingType", "WEB");
        return o;
    }

    // ---------------------------------------------------------------- web pages

    private synchronized Object page(Request r) {
        String[] p = r.path.split("/");
        StringBuilder body = new StringBuilder();
        if (p.length == 3 && p[0].equals("order") && p[1].equals("landing") && p[2].matches("\\d+")
                && Integer.parseInt(p[2]) >= 1 && Integer.parseInt(p[2]) <= orders.size()) {
            JsonObject order = orders.get(Integer.parseInt(p[2]) - 1), b = broadcast(s(order, "broadcastId"));
            body.append("<h1>Order</h1><p>").append(s(b, "title")).append("</p><ul>");
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject want = e.getAsJsonObject(), option = find(b.getAsJsonArray("items"), s(want, "itemOptionId"));
                body.append("<li>").append(s(option, "name")).append(" x ").append(want.get("quantity").getAsInt())
                        .append(" (").append(s(option, "price")).append(")</li>");
            }
            body.append("</ul>");
        } else if (p.length == 2 && p[0].equals("notices") && find(db.getAsJsonArray("notices"), p[1]) != null) {
            JsonObject n = find(db.getAsJsonArray("notices"), p[1]);
            body.append("<h1>").append(s(n, "title")).append("</h1><p>").append(s(n, "createdAt")).append("</p><p>").append(s(n, "text")).append("</p>");
        } else if (p.length == 2 && p[0].equals("channels") && find(db.getAsJsonArray("channels"), p[1]) != null) {
            JsonObject c = find(db.getAsJsonArray("channels"), p[1]);
            body.append("<h1>").append(s(c, "name")).append("</h1><p>").append(s(c, "description")).append("</p>");
        } else {
            return new StubServer.Reply(404, "text/html; charset=utf-8", ("<html><body><h1>Not found</h1><p>" + r.path + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return "<!DOCTYPE html><html><head><title>Live</title></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- chat rooms

    private final class ChatRoom implements StubServer.SocketHandler {
        @Override
        public StubServer.Reply refuse(Request r) {
            synchronized (LiveBackend.this) {
                String id = r.path.replaceFirst("^rooms/", "");
                JsonObject holder = tickets.get(String.valueOf(r.headers.get(TOKEN_HEADER)));
                if (!r.path.startsWith("rooms/") || broadcast(id) == null) return error(404, "CHAT_ROOM_NOT_FOUND", "No such chat room");
                if (holder == null || !s(holder, "broadcastId").equals(id)) return error(401, "BAD_TICKET", "Get a chat ticket first");
                return null;
            }
        }

        @Override
        public void onOpen(StubServer.WebSocket socket) {
            synchronized (LiveBackend.this) {
                JsonObject b = broadcast(roomOf(socket));
                if (!live(b)) { // the broadcast ended after the ticket was given
                    socket.send(frame("BROADCAST_TERMINATION", null, null, null).toString());
                    socket.close(1000, "broadcast ended");
                    return;
                }
                rooms.computeIfAbsent(roomOf(socket), k -> new LinkedHashSet<>()).add(socket);
                JsonObject body = new JsonObject();
                body.add("lastMessageId", messageCount == 0 ? JsonNull.INSTANCE : new JsonPrimitive("m" + messageCount));
                body.add("notice", b.has("chatNotice") ? b.get("chatNotice") : JsonNull.INSTANCE);
                socket.send(frame("ROOM_INFO", 200, null, body).toString());
                if (b.has("endsAfterSeconds"))
                    clock.schedule(() -> end(b), b.get("endsAfterSeconds").getAsLong(), java.util.concurrent.TimeUnit.SECONDS);
            }
        }

        /** The broadcast goes off air (unless the data was reloaded since): FINISHED, and its room is told and closed. */
        private void end(JsonObject b) {
            synchronized (LiveBackend.this) {
                if (broadcast(s(b, "id")) != b || !live(b)) return;
                b.addProperty("status", "FINISHED");
                for (StubServer.WebSocket socket : new ArrayList<>(rooms.getOrDefault(s(b, "id"), Collections.emptySet()))) {
                    socket.send(frame("BROADCAST_TERMINATION", null, null, null).toString());
                    socket.close(1000, "broadcast ended");
                }
            }
        }

        /** A MESSAGE_REQ goes to everyone in the room as a MESSAGE; anything else is answered with an ERROR frame. */
        @Override
        public void onText(StubServer.WebSocket socket, String text) {
            synchronized (LiveBackend.this) {
                JsonObject req;
                try { req = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { req = new JsonObject(); }
                String tid = req.has("tid") && req.get("tid").isJsonPrimitive() ? req.get("tid").getAsString() : null;
                JsonObject in = req.has("body") && req.get("body").isJsonObject() ? req.getAsJsonObject("body") : new JsonObject();
                String message = s(in, "message").trim();
                if (!s(req, "command").equals("MESSAGE_REQ") || tid == null || !s(in, "type").equals("TEXT")) {
                    socket.send(frame("ERROR", 400, tid, new JsonPrimitive("Send a MESSAGE_REQ with a tid and a TEXT body")).toString());
                    return;
                }
                if (message.isEmpty() || message.length() > db.get("chat_max_length").getAsInt()) {
                    socket.send(frame("ERROR", 400, tid, new JsonPrimitive("A message has 1 to " + db.get("chat_max_length") + " characters")).toString());
                    return;
                }
                JsonObject holder = tickets.get(String.valueOf(socket.request.headers.get(TOKEN_HEADER)));
                JsonObject body = new JsonObject();
                body.addProperty("type", "TEXT");
                body.addProperty("id", "m" + (++messageCount));
                body.addProperty("userId", s(holder, "userId"));
                body.addProperty("userName", s(holder, "userName"));
                body.addProperty("userType", "USER");
                body.addProperty("message", message);
                body.addProperty("createdAt", System.currentTimeMillis());
                body.add("extras", JsonNull.INSTANCE);
                for (StubServer.WebSocket other : new ArrayList<>(rooms.getOrDefault(roomOf(socket), Collections.emptySet())))
                    other.send(frame("MESSAGE", 200, other == socket ? tid : null, body).toString());
            }
        }

        @Override
        public void onClose(StubServer.WebSocket socket) {
            synchronized (LiveBackend.this) {
                Set<StubServer.WebSocket> room = rooms.get(roomOf(socket));
                if (room != null) room.remove(socket);
            }
        }

        private String roomOf(StubServer.WebSocket socket) { return socket.request.path.replaceFirst("^rooms/", ""); }

        private JsonObject frame(String command, Integer code, String tid, JsonElement body) {
            JsonObject o = new JsonObject();
            o.addProperty("command", command);
            o.addProperty("version", "1");
            if (code != null) o.addProperty("code", code);
            if (tid != null) o.addProperty("tid", tid);
            if (body != null) o.add("body", body);
            return o;
        }
    }

    // ---------------------------------------------------------------- data

    private JsonObject broadcast(String id) { return find(db.getAsJsonArray("broadcasts"), id); }

    /** On air: the main or a sub broadcast (a TEST broadcast too); reserved and finished ones are not. */
    private static boolean live(JsonObject b) { return b != null && s(b, "status").matches("MAIN|SUB|TEST"); }

    private String image(String id) { return "https://" + s(db.getAsJsonObject("hosts"), "image") + "/" + id + ".png"; }

    private static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The error answer the live app reads (nx ErrorMapper): {"error":{"code","status","message"}}. */
    static StubServer.Reply error(int status, String code, String message) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("status", status);
        e.addProperty("message", message);
        o.add("error", e);
        return new StubServer.Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
