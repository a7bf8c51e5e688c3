/*
 * Keeps the logged-in member in UserInfo's preferences file. save writes the flag and the fields
 * of a successful LoginRequest.Result, and the getters read them back. isLoggedIn and token go
 * through UserInfo itself rather than raw keys. clear wipes the whole file. Every access uses the
 * application context, so a short-lived activity context is never held.
 */
package com.privalio.presentation.ui.user.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.privalio.user.UserInfo;

/**
 * The logged-in member, kept where the app reads it ({@link UserInfo}'s preferences: login flag,
 * member number, token, nickname) until logout.
 */
public final class LoginSession {

    private LoginSession() {
    }

    public static void save(Context context, LoginRequest.Result result) {
        // apply updates the in-memory preferences at once and writes to disk later, so reads right
        // after save already see the new values.
        prefs(context).edit()
                .putBoolean("Key_loginstate", true)
                .putString("Mem_No", result.memberNo)
                .putString("Token", result.token)
                .putString("Key_usernick", result.nickName)
                .putString("userId", result.userId)
                .putString("securityKey", result.securityKey)
                .apply();
    }

    public static boolean isLoggedIn(Context context) {
        // The login state is read through UserInfo's own check, not through the Key_loginstate key
        // that save writes.
        return new UserInfo(context.getApplicationContext(), Context.MODE_PRIVATE).isLoggedIn();
    }

    public static String userId(Context context) {
        // Null when no login was saved or after clear.
        return prefs(context).getString("userId", null);
    }

    /** The login token, or null when logged out. */
    public static String token(Context context) {
        return isLoggedIn(context) ? new UserInfo(context.getApplicationContext(), Context.MODE_PRIVATE).getToken() : null;
    }

    public static void clear(Context context) {
        // Clears every key in UserInfo's file, not only the ones save wrote.
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE);
    }
}
