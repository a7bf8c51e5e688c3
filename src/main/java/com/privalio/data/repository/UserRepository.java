package com.privalio.data.repository;

import android.content.Context;

import com.privalio.user.UserInfo;

/** The member signed in on this device (the "UserInfo" preferences). */
public class UserRepository {

    private final UserInfo userInfo;

    public UserRepository(Context context) {
        userInfo = new UserInfo(context, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return userInfo.isLoggedIn();
    }
}
