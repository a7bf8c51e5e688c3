// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging, which the registry does not serve):
// the data of one push message, taken from the extras of the intent that carried it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    /**
     * Keeps every string extra, even keys such as from that the SDK drops.
     */
    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
