/*
 * Formats with Korean locale grouping, which puts commas every three digits; -1234 gives "-1,234".
 */
package com.privalio.data.util;

import java.text.NumberFormat;
import java.util.Locale;

/** Counts shown with thousands separators (1234 -> "1,234"). */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static String format(long number) {
        return NumberFormat.getNumberInstance(Locale.KOREA).format(number);
    }
}
