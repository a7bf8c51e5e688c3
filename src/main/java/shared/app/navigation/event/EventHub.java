/*
 * Namespace only: an empty listener interface and no instances.
 */
package shared.app.navigation.event;

/** Events between screens (a page's close and refresh requests). */
public final class EventHub {

    /** A screen that takes the events. */
    public interface Listener {
    }

    private EventHub() {
    }
}
