/*
 * Null-safe static test for an absent token; whitespace is trimmed first, so " NULL " also counts
 * as empty.
 */
package com.privalio.domain.login;

/** Checks of the login token as the app keeps it. */
public final class LoginTokenUtil {

    private LoginTokenUtil() {
    }

    /** No token: null, blank, or the text "null" that a missing value was once kept as. */
    public static boolean isEmpty(String token) {
        return token == null || token.trim().isEmpty() || "null".equalsIgnoreCase(token.trim());
    }
}
