/*
 * One process-wide store, reached through getInstance, maps a shop number to the last tracking
 * info put for it; put replaces the earlier entry and get never returns null. Both methods lock
 * the store, so lists and the shop page may call them from different threads. Nothing here removes
 * entries.
 */
package app.core.data.api;

import java.util.HashMap;
import java.util.Map;

import app.core.data.api.model.TrackingInfo;

/** The tracking info of each shop opened in this run, kept by the lists that open the shop page. */
public final class ShopTrackingStore {

    private static final ShopTrackingStore INSTANCE = new ShopTrackingStore();

    private final Map<Long, Entry> entries = new HashMap<>();

    public static ShopTrackingStore getInstance() {
        return INSTANCE;
    }

    /** The entry of [shopNumber]; one with empty tracking info when none was put. */
    public synchronized Entry get(long shopNumber) {
        Entry entry = entries.get(shopNumber);
        // The empty entry is built fresh and not stored, so a later put still takes effect.
        return entry != null ? entry : new Entry(TrackingInfo.empty());
    }

    public synchronized void put(long shopNumber, TrackingInfo trackingInfo) {
        entries.put(shopNumber, new Entry(trackingInfo));
    }

    public static final class Entry {
        private final TrackingInfo trackingInfo;

        Entry(TrackingInfo trackingInfo) {
            this.trackingInfo = trackingInfo;
        }

        public TrackingInfo getTrackingInfo() {
            return trackingInfo;
        }
    }
}
