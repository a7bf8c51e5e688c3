/*
 * Two screen codes, each holding the same text as its constant's name, read through getValue.
 */
package app.core.log;

/** The screen a log (a call log, a shop call) is sent from; its value is the code the server takes. */
public enum ScreenType {
    SHOP_DETAIL("SHOP_DETAIL"),
    UNKNOWN("UNKNOWN");

    private final String value;

    ScreenType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
