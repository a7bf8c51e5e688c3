/*
 * Joins screen-name levels into one path separated by slashes.
 */
package com.privalio.analytics.screen;

import com.privalio.analytics.AnalyticsNames;

/**
 * The screen name of a list page: its levels (the page's name, then the list's options) each
 * converted as {@link AnalyticsNames} does and joined by "/", empty levels left out; e.g.
 * "Chicken/All/Default/3km".
 */
public final class ScreenNameFormatter {

    private ScreenNameFormatter() {
    }

    /**
     * Each level is converted, and empty results (null or blank) are skipped; e.g. ("Chicken",
     * null, "Default Order") gives "Chicken/Default_Order", and no levels at all give "".
     */
    public static String format(String... levels) {
        StringBuilder name = new StringBuilder();
        for (String level : levels) {
            String converted = AnalyticsNames.convert(level);
            if (!converted.isEmpty()) {
                // Testing the builder's length rather than the loop index keeps a leading slash
                // out when the first levels were empty.
                name.append(name.length() == 0 ? "" : "/").append(converted);
            }
        }
        return name.toString();
    }
}
