/*
 * Rider travel modes with a lenient parser from the server's string.
 */
package app.core.type;

/** How the rider travels (the server's "deliveryMethod"); it picks the rider's marker on the map. */
public enum DeliveryMethod {
    MOTORCYCLE,
    BICYCLE,
    WALK;

    public static DeliveryMethod of(String name) {
        for (DeliveryMethod method : values()) {
            // Case-insensitive, so "walk" or "Walk" gives WALK.
            if (method.name().equalsIgnoreCase(name)) {
                return method;
            }
        }
        // Null or unknown names, such as "car", fall back to MOTORCYCLE; the method never returns
        // null.
        return MOTORCYCLE;
    }
}
