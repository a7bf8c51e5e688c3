/*
 * Reads the signed-in member's data from one SharedPreferences file; each getter gives "" when its
 * key is missing. The only writes are the profile's nickname and photo, and the logout that
 * empties the file. All instances open the same file, so a change made through one is seen through
 * the others.
 */
package com.privalio.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member as the app keeps it, read from the "UserInfo" preferences (the file and
 * keys the login screens write): login state, member number, login token, nickname, photo and
 * coupon count.
 */
public class UserInfo {

    public static final String FILE_NAME = "UserInfo";
    static final String KEY_LOGIN_STATE = "Key_loginstate";
    static final String KEY_MEM_NO = "Mem_No";
    static final String KEY_TOKEN = "Token";
    static final String KEY_USER_NICK = "Key_usernick";
    static final String KEY_PHOTO_URL = "Mem_Photo_Url";
    static final String KEY_COUPON_COUNT = "user_cpn_cnt";

    private final SharedPreferences preferences;

    /**
     * The mode is passed straight to getSharedPreferences; LoginChecker uses Context.MODE_PRIVATE.
     */
    public UserInfo(Context context, int mode) {
        preferences = context.getSharedPreferences(FILE_NAME, mode);
    }

    /** Signed in: the login flag is set and a login token is kept. */
    public boolean isLoggedIn() {
        // Both conditions must hold: a login flag that is set with a missing or empty token counts
        // as signed out.
        return preferences.getBoolean(KEY_LOGIN_STATE, false) && !isEmpty(getToken());
    }

    public String getMemberNo() {
        return preferences.getString(KEY_MEM_NO, "");
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * Gives the same value as getToken.
     */
    public String getLoginToken() {
        return getToken();
    }

    public String getNickname() {
        return preferences.getString(KEY_USER_NICK, "");
    }

    public String getProfileImageUrl() {
        return preferences.getString(KEY_PHOTO_URL, "");
    }

    /**
     * Kept as text. PriceFormatter.toInt turns it into a number and gives 0 for "".
     */
    public String getCouponCount() {
        return preferences.getString(KEY_COUPON_COUNT, "");
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Keeps the nickname and photo the member changed on the profile screen. */
    public void saveProfile(String nickname, String photoUrl) {
        // apply writes to disk in the background, but the values in memory change at once, so the
        // getters called next already see them.
        preferences.edit().putString(KEY_USER_NICK, nickname).putString(KEY_PHOTO_URL, photoUrl).apply();
    }

    /** Forgets the signed-in member (logout). */
    public void clear() {
        // Removes every key in the file, not only the ones listed here, so isLoggedIn is false
        // afterwards.
        preferences.edit().clear().apply();
    }
}
