/*
 * Formats prices for the older screens by handing both long and text prices to PriceFormatter;
 * formatPrice puts the unit after the formatted number.
 */
package com.privalio.util;

/** Prices of the older screens: "12,000" and, with the unit, "12,000원". */
public final class PriceUtils {

    private PriceUtils() {
    }

    public static String format(long price) {
        return PriceFormatter.format(price);
    }

    public static String format(String price) {
        return PriceFormatter.format(price);
    }

    public static String formatPrice(long price) {
        return format(price) + "원";
    }
}
