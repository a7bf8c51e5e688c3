/*
 * Null-safe equality and defaulting; the second method of each pair only forwards to the first.
 */
package com.privalio.util;

/** Null-safe comparisons and defaults. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; otherwise a's equals method decides.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equals(a, b);
    }

    public static <T> T defaultIfNull(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return defaultIfNull(value, defaultValue);
    }
}
