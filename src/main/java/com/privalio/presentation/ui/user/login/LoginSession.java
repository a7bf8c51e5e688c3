package com.privalio.presentation.ui.user.login;

import android.content.Context;
import android.content.SharedPreferences;

/** The logged-in member, kept in the app's preferences until logout. */
public final class LoginSession {

    static final String PREFS = "privalio_login";

    private LoginSession() {
    }

    public static void save(Context context, LoginRequest.Result result) {
        prefs(context).edit()
                .putString("userId", result.userId)
                .putString("token", result.token)
                .putString("securityKey", result.securityKey)
                .putString("nickName", result.nickName)
                .apply();
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getString("token", null) != null;
    }

    public static String userId(Context context) {
        return prefs(context).getString("userId", null);
    }

    public static String token(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
