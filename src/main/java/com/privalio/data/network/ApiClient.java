/*
 * Keeps one Retrofit instance and hands out service interfaces built on it. create rebuilds that
 * instance whenever the address from baseUrl differs from the one it was built with, so a system
 * property set later takes effect on the next create. Services created earlier keep the old
 * address.
 */
package com.privalio.data.network;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit interfaces of this package on the app's API host. The setting
 * "privalio.api.url" (a system property) points them at another server.
 */
public final class ApiClient {

    public static final String DEFAULT_BASE_URL = "https://api.orderapp.example/";

    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static String baseUrl() {
        return System.getProperty("privalio.api.url", DEFAULT_BASE_URL);
    }

    /**
     * Calls run on the io scheduler when subscribed; answers are read with Gson.
     */
    public static synchronized <T> T create(Class<T> api) {
        // The check runs on every call, and the method is synchronized on the class, so two
        // threads cannot build two instances at once.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit.create(api);
    }
}
