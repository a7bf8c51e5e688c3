/*
 * Formats amounts and counts with the Korean locale's grouping, and ratings with one decimal
 * rounded half up. The string overloads remove commas before parsing and fall back to a value
 * instead of throwing.
 */
package com.privalio.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numbers as the screens show them: amounts and counts with thousands separators (12,000),
 * ratings with one decimal (4.5). The caller adds the unit (원, 개).
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(long amount) {
        // For example, 12000 becomes "12,000"; negative numbers keep their sign.
        return NumberFormat.getNumberInstance(Locale.KOREA).format(amount);
    }

    /** An amount given as text ("12000" or "12,000"); text that is no number is returned as it is. */
    public static String format(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            // For example, " 12,000 " becomes "12000" once commas and spaces are removed, then
            // "12,000". Text such as "1.5", or a number beyond the long range, fails to parse and
            // is returned unchanged.
            return format(Long.parseLong(amount.replace(",", "").trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** A rating: 4.25 -> "4.3". */
    public static String format(double rating) {
        return formatRating(rating);
    }

    public static String formatRating(double rating) {
        // The decimal sign comes from the default locale. With HALF_UP, 4.25 becomes "4.3" and
        // 4.24 becomes "4.2".
        DecimalFormat format = new DecimalFormat("0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(rating);
    }

    /** A shop's review and owner-reply counts as a list row shows them ("Reviews 12 · Replies 3"). */
    public static String format(android.content.Context context, int reviewCount, int commentCount) {
        return context.getString(com.renrinex.R.string.eatout_shop_review_count, formatCount(reviewCount), formatCount(commentCount));
    }

    public static String formatNumber(long number) {
        return format(number);
    }

    /** A count; 10,000 and more as "9,999+". */
    public static String formatCount(long count) {
        // For example, 12345 becomes "9,999+" and 9999 becomes "9,999".
        return count > 9999 ? format(9999) + "+" : format(count);
    }

    /** Text as a whole number, 0 when it is none. */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // For example, "1,234" becomes 1234. Blank text, decimals, or values beyond the int
            // range give 0.
            return Integer.parseInt(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Number number) {
        // intValue truncates, so 3.9 becomes 3.
        return number == null ? 0 : number.intValue();
    }
}
