/*
 * Order channels, each carrying the wire code sent to the server.
 */
package app.core.type;

/** How an order reaches the customer; {@link #getValue()} is the code the server uses. */
public enum OrderType {
    DELIVERY("DELIVERY"),
    TAKEOUT("TAKEOUT"),
    EAT_IN("EAT_IN");

    private final String value;

    OrderType(String value) {
        this.value = value;
    }

    /**
     * Here each code equals the constant's own name.
     */
    public String getValue() {
        return value;
    }
}
