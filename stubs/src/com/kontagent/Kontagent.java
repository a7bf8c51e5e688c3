// Stand-in for the Kontagent analytics SDK (com.kontagent.Kontagent), which no registry serves:
// keeps the session state and counts events, sends nothing.
package com.kontagent;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class Kontagent {
    public static final String TEST_MODE = "test";
    public static final String PRODUCTION_MODE = "production";

    private static String apiKey;
    private static boolean debug;
    private static String senderId;
    private static int eventCount;

    public static void startSession(String key, Context context, String mode, boolean enableTestDevice) {
        apiKey = key;
        if (senderId == null) senderId = UUID.randomUUID().toString().replace("-", "");
    }

    public static void stopSession() { apiKey = null; }

    public static boolean debugEnabled() { return debug; }

    public static void enableDebug() { debug = true; }

    public static void disableDebug() { debug = false; }

    public static String getSenderId() { return senderId; }

    public static void applicationAdded() { eventCount++; }

    public static void sendDeviceInformation(Map<String, String> params) { eventCount++; }

    public static void customEvent(String name, Map<String, String> params) { eventCount++; }

    public static void revenueTracking(int value, Map<String, String> params) { eventCount++; }
}
