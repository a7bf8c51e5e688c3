package com.app.ui.mybaemin.model;

import app.core.model.UserLevel;

/** The signed-in member as my page's header shows it: nickname, photo and level. */
public class UserProfileState {

    public final String nickname;
    public final String photoUrl;
    public final UserLevel level;

    public UserProfileState(String nickname, String photoUrl, UserLevel level) {
        this.nickname = nickname;
        this.photoUrl = photoUrl;
        this.level = level;
    }
}
