/*
 * Immutable pair of key id and key for the static map API, built per call or through none().
 */
package com.app.config.map;

/**
 * The static map API's key pair, sent as request headers. The app's keys are not part of these
 * sources: both are empty (the stand-in answers the map request without them).
 */
public class MapApiCredentials {
    public final String apiKeyId;
    public final String apiKey;

    public MapApiCredentials(String apiKeyId, String apiKey) {
        this.apiKeyId = apiKeyId;
        this.apiKey = apiKey;
    }

    /**
     * Each call builds a new pair.
     */
    public static MapApiCredentials none() {
        return new MapApiCredentials("", "");
    }
}
