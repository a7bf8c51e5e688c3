/*
 * Fetches the ranking screen's JSON over HttpURLConnection and maps it to ShopCategory and
 * RankingShopItem lists. Both public methods go through get. get builds the URL from the
 * normalised base, requires HTTP 200 and parses the body as a JSON object, turning each of those
 * failures into an IOException. text and number then read fields leniently, so a missing or null
 * field gives an empty string or 0 instead of an exception.
 */
package app.main.ui.feature.shopranking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.data.network.ApiClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.page.RankingShopItem;

/**
 * The categories of the back end's "main/data" ("Ct") and a category's ranking
 * ("shop/list_ranking?ct=&offset=&limit=", rows with their "Rank").
 */
public class RankingRepositoryImpl implements RankingRepository {

    private final String baseUrl;

    public RankingRepositoryImpl() {
        this(ApiClient.baseUrl());
    }

    public RankingRepositoryImpl(String baseUrl) {
        // A trailing slash is added when absent, so a path like main/data appends as its own
        // segment instead of merging into the base's last one.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    @Override
    public List<ShopCategory> categories() throws IOException {
        List<ShopCategory> categories = new ArrayList<>();
        // getAsJsonArray gives null when Ct is absent, which yields an empty list rather than a
        // failure.
        JsonArray rows = get("main/data").getAsJsonArray("Ct");
        if (rows != null) {
            for (JsonElement row : rows) {
                JsonObject category = row.getAsJsonObject();
                String code = text(category, "Ct_Cd");
                // the lists ask for a category's shops by its code (its display category)
                categories.add(new ShopCategory(0, code, text(category, "Ct_Cd_Nm"), code, code));
            }
        }
        return categories;
    }

    @Override
    public List<RankingShopItem> ranking(String categoryCode, int offset, int limit) throws IOException {
        // The code is URL-encoded as UTF-8 so spaces and reserved characters reach the server as
        // one query value; offset and limit go in as plain integers.
        JsonObject json = get("shop/list_ranking?ct=" + URLEncoder.encode(categoryCode, "UTF-8")
                + "&offset=" + offset + "&limit=" + limit);
        List<RankingShopItem> shops = new ArrayList<>();
        JsonArray rows = json.getAsJsonArray("shop_list");
        if (rows != null) {
            for (JsonElement row : rows) {
                JsonObject shop = row.getAsJsonObject();
                // A row without Rank is numbered by its place: with offset 20, the third row (two
                // already added) gets 20 + 2 + 1 = 23. The logo URL joins host, path and file,
                // each empty when missing. The review count is truncated from a double, so 12.0
                // becomes 12.
                shops.add(new RankingShopItem(shop.has("Rank") ? shop.get("Rank").getAsInt() : offset + shops.size() + 1,
                        text(shop, "Shop_No"), text(shop, "Shop_Nm"),
                        "http://" + text(shop, "Logo_Host") + text(shop, "Logo_Path") + text(shop, "Logo_File"),
                        number(shop, "Star_Pnt_Avg"), (int) number(shop, "Review_Cnt")));
            }
        }
        return shops;
    }

    private JsonObject get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            // Both limits are 10 seconds; a timeout surfaces as an IOException from the calls
            // below.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            // getResponseCode sends the request; any code but 200 fails before the body is read,
            // with the code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + ": HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                if (!json.isJsonObject()) {
                    throw new IOException(path + ": unreadable answer");
                }
                return json.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException(path + ": unreadable answer", e);
            }
        } finally {
            // Runs on success and failure alike, so the connection is released however get ends.
            connection.disconnect();
        }
    }

    private static String text(JsonObject o, String name) {
        // An absent field or a JSON null gives an empty string; any other value goes through
        // getAsString.
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static double number(JsonObject o, String name) {
        try {
            // An absent field gives 0, and the catch turns a value Gson cannot read as a number
            // into 0 as well.
            return o.has(name) ? o.get(name).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
