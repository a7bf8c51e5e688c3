/*
 * Loads one curation by id and maps its JSON by hand into a Curation holding Curation.Shop rows.
 * getCuration requests the detail path, rejects any status other than 200, reads the title and
 * shops, and disconnects on every path. Missing text fields become empty strings, while a wrong
 * structure comes out as IOException.
 */
package com.privalio.data.curation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.data.network.ApiClient;
import com.privalio.domain.curation.Curation;
import com.privalio.domain.curation.CurationRepository;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A curation from the back end: "v2/main/curations/detail?id=" answers its title and shops.
 */
public class CurationRepositoryImpl implements CurationRepository {

    static final String PATH = "v2/main/curations/detail";

    private final String baseUrl;

    public CurationRepositoryImpl(String baseUrl) {
        // Adds the trailing slash only when absent, so PATH always joins with exactly one slash.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public CurationRepositoryImpl() {
        this(ApiClient.baseUrl());
    }

    @Override
    public Curation getCuration(long curationId) throws IOException {
        // The id is a long, so it goes into the query without encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + PATH + "?id=" + curationId).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("curation: HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // If the body is not a JSON object, getAsJsonObject throws IllegalStateException,
                // and the catch below turns that into IOException.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                List<Curation.Shop> shops = new ArrayList<>();
                // A missing shops key gives a curation with no shops; a shops value that is not an
                // array throws instead.
                if (json.has("shops")) {
                    for (JsonElement row : json.getAsJsonArray("shops")) {
                        JsonObject s = row.getAsJsonObject();
                        List<String> tags = new ArrayList<>();
                        // Tags are optional for each shop and keep the server's order.
                        if (s.has("tags")) {
                            for (JsonElement tag : s.getAsJsonArray("tags")) {
                                tags.add(tag.getAsString());
                            }
                        }
                        // shopNo is required: when it is absent, get returns null and getAsLong
                        // throws, which fails the whole curation. The text fields fall back to
                        // empty strings.
                        shops.add(new Curation.Shop(s.get("shopNo").getAsLong(), text(s, "name"), text(s, "imageUrl"),
                                text(s, "deliveryText"), tags));
                    }
                }
                return new Curation(curationId, text(json, "title"), shops);
            } catch (RuntimeException e) {
                // Wraps Gson's unchecked errors so that callers only ever see the checked
                // IOException.
                throw new IOException("curation: unreadable answer", e);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Gives "" for an absent key or a JSON null; any other value goes through getAsString, so the
     * number 5 comes back as "5".
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
