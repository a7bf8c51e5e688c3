/*
 * Builds the key under which a list screen logs a shop tap, joining four parts with underscores.
 */
package com.privalio.analytics;

/** The keys that list screens log their shop taps under. */
public final class AnalyticsKeys {

    private AnalyticsKeys() {
    }

    /** A shop list's key: its name, food filter, address code and radius, in that order ("Seafood_all_1168064000_3"). */
    public static final class ShopList {

        private ShopList() {
        }

        /**
         * Only the list name goes through AnalyticsNames.convert, so blanks in it become
         * underscores; the other three parts are joined as given, and a null among them shows up
         * as "null" through string concatenation.
         */
        public static String build(String listName, String foodFilter, String addressCode, String radius) {
            return AnalyticsNames.convert(listName) + "_" + foodFilter + "_" + addressCode + "_" + radius;
        }
    }
}
