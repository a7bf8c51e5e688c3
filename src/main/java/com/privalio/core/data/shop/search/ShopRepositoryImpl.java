/*
 * Fetches one page of search results over HttpURLConnection, maps each row of shop_list to a
 * FranchiseShopItem with Gson, and passes shop clicks on to the analytics tracker. searchShops
 * builds the query URL, checks the status, parses the body and disconnects on every path. HTTP
 * errors and unreadable JSON both come out as IOException, so callers handle a single failure
 * type.
 */
package com.privalio.core.data.shop.search;

import android.content.Context;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.data.network.ApiClient;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The shops of the search screen: the back end's shop list for a keyword ("shop/list_normal?kw="),
 * a page (offset, limit) at a time. A listed shop's click goes to the app's analytics.
 */
public class ShopRepositoryImpl implements FetchCurationShopsUseCase.Repository {

    static final String LIST_PATH = "shop/list_normal";

    private final String baseUrl;

    private final Gson gson = new Gson();

    /**
     * The context is not used; this constructor always talks to ApiClient.DEFAULT_BASE_URL.
     */
    public ShopRepositoryImpl(Context context) {
        this(ApiClient.DEFAULT_BASE_URL);
    }

    public ShopRepositoryImpl(String baseUrl) {
        // Appends a slash only when it is missing, so a base ending in "api" becomes "api/" and
        // LIST_PATH joins without a doubled or missing slash.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The shops whose name holds the keyword, from offset, at most limit of them. */
    public List<FranchiseShopItem> searchShops(String keyword, int offset, int limit) throws IOException {
        // Only the keyword needs URL-encoding, because offset and limit are ints; for example,
        // keyword "a b" with offset 20 and limit 10 gives "?kw=a+b&offset=20&limit=10".
        String url = baseUrl + LIST_PATH + "?kw=" + URLEncoder.encode(keyword, "UTF-8")
                + "&offset=" + offset + "&limit=" + limit;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            // Any status other than 200 fails, including other 2xx codes; getResponseCode is the
            // call that actually sends the request.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("shop search: HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                List<FranchiseShopItem> shops = new ArrayList<>();
                // A body that is not an object, or that has no shop_list, gives an empty list
                // rather than an error.
                JsonArray list = json.isJsonObject() && json.getAsJsonObject().has("shop_list")
                        ? json.getAsJsonObject().getAsJsonArray("shop_list") : new JsonArray();
                for (JsonElement row : list) {
                    shops.add(gson.fromJson(row, FranchiseShopItem.class));
                }
                return shops;
            } catch (RuntimeException e) {
                throw new IOException("shop search: unreadable answer", e);
            }
        } finally {
            // Runs on success and on both throw paths, so the connection is always released.
            connection.disconnect();
        }
    }

    @Override
    public void sendShopClick(FetchCurationShopsUseCase.Request request) {
        AnalyticsTracker.getInstance().logShopClick(request.getSourceCode(), request.getGroupCode(), request.getPosition());
    }
}
