/*
 * Null-tolerant text checks, plus thin wrappers over ViewUtils.getString and over the resources
 * for review block reasons and HTML text. Null counts as empty and as blank throughout, and an
 * empty vararg list gives true in every vararg check.
 */
package com.privalio.util;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.core.text.HtmlCompat;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Text checks and the app's strings. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when any of [texts] is empty (or there are none). */
    public static boolean isEmpty(String... texts) {
        // A single String argument never gets here, because Java resolves isEmpty("x") to the
        // CharSequence overload before it tries varargs.
        return isAnyEmpty(texts);
    }

    public static boolean isBlank(CharSequence text) {
        // trim() drops only characters up to U+0020, so text of spaces and tabs alone is blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isAnyEmpty(String... texts) {
        if (texts == null || texts.length == 0) {
            return true;
        }
        for (String text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllEmpty(String... texts) {
        if (texts == null) {
            return true;
        }
        for (String text : texts) {
            if (!isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllBlank(String... texts) {
        if (texts == null) {
            return true;
        }
        for (String text : texts) {
            if (!isBlank(text)) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String getString(int resId, Object... args) {
        return ViewUtils.getString(resId, args);
    }

    /**
     * getString, format and getFormattedString all give the same ViewUtils.getString result.
     */
    public static String format(int resId, Object... args) {
        return ViewUtils.getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ViewUtils.getString(resId, args);
    }

    /** Why a review is blocked, by its block reason code (1 on); an unknown code gets the last, general reason. */
    public static String getReviewBlockReason(int reason) {
        String[] reasons = ViewUtils.context().getResources().getStringArray(com.renrinex.R.array.review_block_reasons);
        // Codes are 1-based: with five reasons, code 3 gives index 2, while 0, a negative code or
        // 9 give index 4, the last.
        return reasons[reason >= 1 && reason <= reasons.length ? reason - 1 : reasons.length - 1];
    }

    /** Text with HTML marks as a spannable. */
    public static Spannable toSpannable(String html) {
        // Null becomes empty text, and legacy mode separates block elements with blank lines.
        return new SpannableString(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
