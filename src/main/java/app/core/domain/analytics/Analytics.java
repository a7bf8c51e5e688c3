/*
 * Every public entry point ends in record, which, under the class lock, appends to a bounded
 * recent list, writes a debug log line and hands the event to the current Sender when one is set.
 * The many static names are aliases that differ only in the event type they set: event, click,
 * screen or impression. Tracker calls become "tracker" events whose name and action are the call's
 * action, with their values keyed value0, value1 and so on.
 */
package app.core.domain.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics: screen, click, impression and custom events, each a screen (or event) name,
 * a category, an action and parameters. Events go to the {@link Sender} set at start
 * ({@link #setSender}); the last {@link #MAX_RECENT} stay readable in {@link #recentEvents()}.
 * {@code getInstance().tracker} (and its other names) takes the marketing trackers' calls.
 */
public final class Analytics {

    /**
     * Size of the recent list; when the 101st event arrives, the oldest one is dropped.
     */
    public static final int MAX_RECENT = 100;
    private static final String TAG = "Analytics";

    /** Where events are delivered. */
    public interface Sender {
        void send(Event event);
    }

    /** One logged event. */
    public static final class Event {
        public final String type;
        public final String name;
        public final String category;
        public final String action;
        public final Map<String, Object> params;

        Event(String type, String name, String category, String action, Map<String, ?> params) {
            this.type = type;
            this.name = name;
            this.category = category;
            this.action = action;
            // Copies the caller's map into an unmodifiable one, so later changes by the caller do
            // not alter a logged event; null becomes an empty map.
            this.params = params == null ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<String, Object>(params));
        }

        @Override
        public String toString() {
            return type + " " + name + "/" + category + "/" + action + " " + params;
        }
    }

    private static final Analytics INSTANCE = new Analytics();
    /**
     * Guarded by the class lock, as is sender; outside code reads it only through recentEvents.
     */
    private static final List<Event> RECENT = new ArrayList<>();
    private static Sender sender;

    /** The marketing trackers (ad attribution, CRM); the same tracker under each caller's name. */
    public final Tracker tracker = new Tracker();
    /**
     * All four names point to one Tracker, so init through any of them serves all of them.
     */
    public final Tracker eventTracker = tracker;
    public final Tracker sink = tracker;
    public final Tracker productTracker = tracker;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null stops delivery, but events are still kept and logged.
     */
    public static synchronized void setSender(Sender newSender) {
        sender = newSender;
    }

    /**
     * Returns a copy, so the caller can read it without holding the lock while new events arrive.
     */
    public static synchronized List<Event> recentEvents() {
        return new ArrayList<>(RECENT);
    }

    static synchronized void record(Event event) {
        RECENT.add(event);
        // Trims from the front, so the list holds the newest MAX_RECENT events in arrival order.
        if (RECENT.size() > MAX_RECENT) {
            RECENT.remove(0);
        }
        Log.d(TAG, event.toString());
        // The sender runs inside the lock on the logging thread, so a slow sender holds up every
        // other logging call.
        if (sender != null) {
            sender.send(event);
        }
    }

    public static void logEvent(String name, String category, String action, Map<String, ?> params) {
        record(new Event("event", name, category, action, params));
    }

    /**
     * sendEvent, log and track all behave exactly like logEvent.
     */
    public static void sendEvent(String name, String category, String action, Map<String, ?> params) {
        logEvent(name, category, action, params);
    }

    public static void log(String name, String category, String action, Map<String, ?> params) {
        logEvent(name, category, action, params);
    }

    public static void track(String name, String category, String action, Map<String, ?> params) {
        logEvent(name, category, action, params);
    }

    public static void logClickEvent(String name, String category, String action, Map<String, ?> params) {
        record(new Event("click", name, category, action, params));
    }

    /**
     * sendClickEvent, sendScreen and sendScreenEvent only forward, keeping the type of the method
     * they call.
     */
    public static void sendClickEvent(String name, String category, String action, Map<String, ?> params) {
        logClickEvent(name, category, action, params);
    }

    public static void logScreen(String name, String category, String action, Map<String, ?> params) {
        record(new Event("screen", name, category, action, params));
    }

    public static void sendScreen(String name, String category, String action, Map<String, ?> params) {
        logScreen(name, category, action, params);
    }

    public static void sendScreenEvent(String name, String category, String action, Map<String, ?> params) {
        logScreen(name, category, action, params);
    }

    public static void sendImpressionEvent(String name, String category, String action, Map<String, ?> params) {
        record(new Event("impression", name, category, action, params));
    }

    /** Impressions gathered in a group (a list of logs, or one log object). */
    public static void sendImpressions(Object logGroup) {
        Map<String, Object> params = new HashMap<>();
        params.put("group", logGroup);
        // Category and action are null; the whole group sits under the "group" parameter, whatever
        // its type.
        record(new Event("impression", "impressions", null, null, params));
    }

    /** The marketing trackers' calls, each logged as a "tracker" event. */
    public static final class Tracker {
        private Context context;

        /**
         * Keeps the application context when there is one, otherwise the context given.
         */
        public void init(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Only reports whether init ran; send does not check it, so events are recorded before
         * init as well.
         */
        public boolean isInitialized() {
            return context != null;
        }

        private void send(String action, Object... values) {
            Map<String, Object> params = new HashMap<>();
            for (int i = 0; i < values.length; i++) {
                // Values are keyed by position, e.g. logFavorite("12", "home") gives value0 "12"
                // and value1 "home"; null values are kept as null entries.
                params.put("value" + i, values[i]);
            }
            // The action fills both the name and the action; the category is null.
            record(new Event("tracker", action, null, action, params));
        }

        public void setScreenName(String screenName) {
            send("screen", screenName);
        }

        public void logHomeView() {
            send("homeView");
        }

        public void logBannerClick(Object link) {
            send("bannerClick", link);
        }

        public void logFavorite(String productId, String place) {
            send("favorite", productId, place);
        }

        public void trackFavorite(String productId, String place) {
            logFavorite(productId, place);
        }

        public void logAddToCart(Object what) {
            send("addToCart", what);
        }

        public void setSearchResult(String productNo, String keyword) {
            send("searchResult", productNo, keyword);
        }

        public void setCartResult(String keyword) {
            send("cartResult", keyword);
        }

        public void setSearchKeyword(String keyword) {
            send("searchKeyword", keyword);
        }

        public void trackViewContent(String contentId, Object groupId, Object price, String currency) {
            send("viewContent", contentId, groupId, price, currency);
        }
    }
}
