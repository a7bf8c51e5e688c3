/*
 * Normalises a shown name into the form it is logged under, with Formatter.format as a second
 * entry point to the same conversion.
 */
package com.privalio.analytics;

/**
 * The names screens and tabs are logged under: a shown name (a tab's title, a page path) with its
 * surrounding blanks dropped and each run of blanks inside made one underscore, so the same page
 * always logs the same name. No name gives an empty one.
 */
public final class AnalyticsNames {

    private AnalyticsNames() {
    }

    public static String convert(String name) {
        // Null maps to the empty string, which lets ScreenNameFormatter drop that level.
        if (name == null) {
            return "";
        }
        // Trimming first keeps the ends from turning into underscores, and \s+ matches any run of
        // whitespace, tabs and newlines included, so "  Korean   Food " becomes "Korean_Food".
        return name.trim().replaceAll("\\s+", "_");
    }

    /** The same conversion, under the name the tab pagers call it by. */
    public static final class Formatter {

        private Formatter() {
        }

        public static String format(String name) {
            return convert(name);
        }
    }
}
