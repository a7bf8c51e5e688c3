/*
 * The mart endpoints of the back end's stand-in (host mart.orderapp.example): the member's reviews, page by page.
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
}
