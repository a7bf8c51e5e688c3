/*
 * Records screen events as one pipe-joined string each, both in memory and in the debug log,
 * whichever of the three entry points is called.
 */
package module.smartorder.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The table-order screens' event log; each event is kept (newest last) and written to the log cat. */
public class SmartOrderTracker {

    public final List<String> events = new ArrayList<>();

    /**
     * Joins the four parts with '|', with the map in its toString form; a null part shows as
     * "null", so a null label still leaves four fields.
     */
    public void logEvent(String category, String action, String label, Map<String, ?> params) {
        String event = category + "|" + action + "|" + label + "|" + params;
        events.add(event);
        Log.d("SmartOrderTracker", event);
    }

    public void log(String category, String action, String label, Map<String, ?> params) {
        logEvent(category, action, label, params);
    }

    public void sendEvent(String category, String action, String label, Map<String, ?> params) {
        logEvent(category, action, label, params);
    }
}
