// Stand-in for Google Analytics v3's Tracker: keeps the fields set and the hits sent, in memory only.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) { this.trackingId = trackingId; }

    public void set(String key, String value) {
        if (value == null) fields.remove(key); else fields.put(key, value);
    }

    public String get(String key) { return fields.get(key); }

    /**
     * Only appends to the list getSentHits returns, which is never cleared; the real tracker
     * dispatches the hit.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        if (params != null) hit.putAll(params);
        sent.add(hit);
    }

    /** The hits sent so far (the stand-in's record; the real tracker posts them). */
    public List<Map<String, String>> getSentHits() { return sent; }
}
