/*
 * Builds a LocalDataSource over the "local_server_data" preferences, storing each value as Gson
 * JSON under "cacheKey/key"; every source it makes shares that one file.
 */
package com.privalio.data.repository.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renrinex.BDApplication;

/** Makes the phone's answer cache (shared preferences, one entry a key). */
public final class LocalDataSourceFactory {

    static final String PREFS = "local_server_data";

    private LocalDataSourceFactory() {
    }

    public static LocalDataSource create() {
        SharedPreferences prefs = BDApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        return new LocalDataSource() {
            @Override
            public String getCacheKey() {
                // This is the same for every source made here, so callers that use getCacheKey()
                // all share one namespace.
                return "MyShop";
            }

            @Override
            public Object read(String key, String cacheKey, Class<?> type) throws Exception {
                String json = prefs.getString(cacheKey + "/" + key, null);
                if (json == null) {
                    throw new IllegalStateException("nothing kept under " + cacheKey + "/" + key);
                }
                return gson.fromJson(json, type);
            }

            @Override
            public void write(String key, String cacheKey, Object value) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; for example, write("A1", "MyShop", dto) stores the JSON under
                // "MyShop/A1".
                prefs.edit().putString(cacheKey + "/" + key, gson.toJson(value)).apply();
            }
        };
    }
}
