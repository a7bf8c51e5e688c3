/*
 * Static helpers that treat a null string the same as an empty one, either by substituting an
 * empty string or by testing for both.
 */
package app.common.core.util.format.text.ext;

/** Null-safe string helpers. */
public final class StringExt {
    private StringExt() {
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
