/*
 * Singleton that returns the stored login token only when the given id equals the member number
 * saved on the device; a null, empty or different id gives an empty string, and user info is read
 * anew on each call.
 */
package com.privalio.data.auth;

import com.privalio.user.UserInfo;
import com.renrinex.BDApplication;

/** The login token of a member, as the login kept it; empty for a guest or another member. */
public final class TokenProvider {

    private static final TokenProvider INSTANCE = new TokenProvider();

    private TokenProvider() {
    }

    public static TokenProvider getInstance() {
        return INSTANCE;
    }

    public String getToken(String userId) {
        UserInfo userInfo = new UserInfo(BDApplication.instance, 0);
        if (userId == null || userId.isEmpty() || !userId.equals(userInfo.getMemberNo())) {
            return "";
        }
        return userInfo.getToken();
    }
}
