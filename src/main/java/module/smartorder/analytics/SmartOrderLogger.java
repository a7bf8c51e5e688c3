/*
 * Pairs the shared tracker with one shop; shopNo and shopKey stay 0 and null until a caller sets
 * them.
 */
package module.smartorder.analytics;

/** A screen's logger: its tracker and the shop it logs for. */
public class SmartOrderLogger {
    public final SmartOrderTracker tracker;
    public long shopNo;
    public String shopKey;

    public SmartOrderLogger(SmartOrderTracker tracker) {
        this.tracker = tracker;
    }
}
